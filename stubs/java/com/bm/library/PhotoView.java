// Stand-in for PhotoView (com.bm.library, not served here): only the members this app calls, written from its callers.
package com.bm.library;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView whose picture can be zoomed with two fingers (1x to 3x, around the fingers) once
 * {@link #enable()} was called; {@link #disenable()} turns zooming off and shows the picture
 * unzoomed again. Taps still reach the OnClickListener.
 */
public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;

    private boolean zoomEnabled;
    private float scale = 1f;
    private float focusX;
    private float focusY;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                focusX = detector.getFocusX();
                focusY = detector.getFocusY();
                invalidate();
                return true;
            }
        });
    }

    /** Turns two-finger zooming on. */
    public void enable() {
        zoomEnabled = true;
    }

    /** Turns zooming off and shows the picture unzoomed. */
    public void disenable() {
        zoomEnabled = false;
        scale = 1f;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (zoomEnabled) {
            scaleDetector.onTouchEvent(event);
            if (scaleDetector.isInProgress()) {
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scale == 1f) {
            super.onDraw(canvas);
            return;
        }
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.scale(scale, scale, focusX, focusY);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
