/*
 * Draws a row of five-pointed stars: each star is first painted whole in the background color,
 * then repainted in the star color over the share of it that the rating covers. A fraction fills
 * from the left by clipping. The constructor reads the count, rating, colors and spacing once.
 * onMeasure only asks for 16dp stars, while onDraw sizes the stars from the real content box, so
 * the laid-out size decides how big they are. One shared Path is rebuilt by buildStar for every
 * star just before it is drawn.
 */
package com.market.liwanjia.rating;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.market.liwanjia.newliwanjia.R;

/**
 * 星级评分（只显示）：一排五角星，按评分点亮，可点亮半颗（按比例）。
 * 布局里设置 rsv_starNum（默认 5）、rsv_rating（默认 0）、rsv_starColor、rsv_starBackgroundColor、rsv_starSpacing；
 * 星星大小跟控件高度走，wrap_content 时每颗 16dp。
 */
public class RatingStarView extends View {

    private int starNum;
    private float rating;
    private int starSpacing;
    private final Paint starPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();

    public RatingStarView(Context context) {
        this(context, null);
    }

    public RatingStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatingStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatingStarView);
        // Clamped to at least 1, so the divisions by starNum in onDraw never divide by zero.
        starNum = Math.max(1, a.getInt(R.styleable.RatingStarView_rsv_starNum, 5));
        rating = a.getFloat(R.styleable.RatingStarView_rsv_rating, 0f);
        starPaint.setColor(a.getColor(R.styleable.RatingStarView_rsv_starColor, 0xFFF4A100));
        backgroundPaint.setColor(a.getColor(R.styleable.RatingStarView_rsv_starBackgroundColor, 0xFFDDDDDD));
        // The 4dp default goes through dp2px, so spacing is always in pixels, like a dimension
        // attribute.
        starSpacing = a.getDimensionPixelSize(R.styleable.RatingStarView_rsv_starSpacing, dp2px(4));
        // The TypedArray must be recycled once all values have been read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int starSize = dp2px(16);
        // Example with 5 stars and 4dp spacing: 5×16 + 4×4 = 96dp plus horizontal padding.
        // resolveSize keeps this for wrap_content, takes the spec size for an exact size, and
        // takes the smaller of the two under an at-most limit.
        int width = starNum * starSize + (starNum - 1) * starSpacing + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // The star edge is the smaller of the content height and the per-star share of the width
        // after spacing. For example, content 200×40 px with 5 stars and 10 px spacing gives (200
        // − 40) / 5 = 32, and min(40, 32) = 32.
        float size = Math.min(contentHeight, (contentWidth - (starNum - 1) * starSpacing) / (float) starNum);
        // Padding or spacing can leave no room; in that case nothing is drawn at all.
        if (size <= 0) {
            return;
        }
        // The rating is clamped to [0, starNum], so a negative rating shows all stars empty and
        // one above the count shows all full.
        float shown = Math.max(0f, Math.min(rating, starNum));
        // Centers the row of square star boxes vertically inside the content area.
        float top = getPaddingTop() + (contentHeight - size) / 2f;
        for (int i = 0; i < starNum; i++) {
            float left = getPaddingLeft() + i * (size + starSpacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, backgroundPaint);
            // Fill fraction of star i. For example, shown = 3.5 gives 1 for stars 0–2, 0.5 for
            // star 3 and 0 for star 4.
            float fill = Math.max(0f, Math.min(1f, shown - i));
            if (fill > 0f) {
                // Save and restore keep the clip to this one star's overlay; otherwise later stars
                // would be clipped too.
                int save = canvas.save();
                // The clip keeps the left `fill` share of the square box, so half a star shows the
                // left half of the star shape in the star color.
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, starPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    /**
     * 在 (left, top) 起、边长 size 的方格里画一颗五角星
     */
    private void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        float cy = top + size / 2f;
        float outer = size / 2f;
        // 0.382 of the outer radius is the inner-to-outer radius ratio of a regular pentagram.
        float inner = outer * 0.382f;
        // Ten vertices, 36° apart, alternate between outer points and inner notches. Starting at
        // −90° puts the first point straight up, because screen y grows downward.
        for (int i = 0; i < 10; i++) {
            float radius = i % 2 == 0 ? outer : inner;
            double angle = Math.toRadians(-90 + i * 36);
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        // Joins the last inner notch back to the top point, so the shape fills as one closed
        // outline.
        starPath.close();
    }

    private int dp2px(float dp) {
        // Scales by the display density; the int cast truncates the fraction.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
