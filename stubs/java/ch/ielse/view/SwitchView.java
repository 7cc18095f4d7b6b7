// Stand-in for SwitchView (ch.ielse.view, not served here): only the members this app calls, written from its callers.
package ch.ielse.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with a round thumb (right and green when opened).
 *
 * <p>A tap asks the {@link OnStateChangedListener}: toggleToOn when the switch is closed,
 * toggleToOff when it is opened; the listener decides and sets the state with
 * {@link #setOpened}. Without a listener a tap flips the state itself. Either way the tap then
 * reaches the view's OnClickListener, if one is set.
 */
public class SwitchView extends View {

    private static final int COLOR_ON = 0xFF4EBB7F;
    private static final int COLOR_OFF = 0xFFE3E3E3;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private boolean opened;

    private OnStateChangedListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        if (this.opened != opened) {
            this.opened = opened;
            invalidate();
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        if (listener != null) {
            if (opened) {
                listener.toggleToOff(this);
            } else {
                listener.toggleToOn(this);
            }
        } else {
            setOpened(!opened);
        }
        return super.performClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int width = resolveSize((int) (52 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (30 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float right = getWidth() - getPaddingRight();
        float bottom = getHeight() - getPaddingBottom();
        float height = bottom - top;
        if (right <= left || height <= 0) {
            return;
        }
        float radius = height / 2f;
        // track
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(opened ? COLOR_ON : COLOR_OFF);
        rect.set(left, top, right, bottom);
        canvas.drawRoundRect(rect, radius, radius, paint);
        // thumb
        float inset = height * 0.08f;
        float cx = opened ? right - radius : left + radius;
        paint.setColor(Color.WHITE);
        canvas.drawCircle(cx, top + radius, radius - inset, paint);
    }

    /** Told about a tap that asks to change the state; it decides by calling setOpened. */
    public interface OnStateChangedListener {
        void toggleToOn(SwitchView view);

        void toggleToOff(SwitchView view);
    }
}
