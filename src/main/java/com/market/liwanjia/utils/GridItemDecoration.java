/*
 * Grid decoration. getItemOffsets splits the column gap so every column gives up the same width,
 * and adds a bottom gap under each row, with the last row optional. onDraw fills those offset
 * areas around each visible child with one color. Builder reads sizes and color from resources;
 * the spans default to 0 and the color to opaque white. The span count comes from a
 * GridLayoutManager, and any other manager counts as one column.
 */
package com.market.liwanjia.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：列与列之间留 horizontalSpan，行与行之间留 verticalSpan，用 color 填充；
 * 最后一行下面是否留线由 showLastLine 决定。用 Builder 创建
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final int mHorizontalSpan;
    private final int mVerticalSpan;
    private final boolean mShowLastLine;
    private final Paint mPaint;

    private GridItemDecoration(int horizontalSpan, int verticalSpan, int color, boolean showLastLine) {
        mHorizontalSpan = horizontalSpan;
        mVerticalSpan = verticalSpan;
        mShowLastLine = showLastLine;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views with no adapter position, such as ones being removed, get no offsets from here.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int itemCount = state.getItemCount();
        // Working out the column from the position assumes every item takes exactly one span.
        int column = position % spanCount;
        // 每列左右留白之和相等，列宽就一样
        outRect.left = column * mHorizontalSpan / spanCount;
        // Span 3 with a 30 px gap: column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // column 2 gets 20 and 0. Each column gives up 20 px, and touching sides add up to 30.
        outRect.right = mHorizontalSpan - (column + 1) * mHorizontalSpan / spanCount;
        // The bottom gap is dropped only for the last row, and only when the last line is turned
        // off.
        outRect.bottom = isLastRow(position, spanCount, itemCount) && !mShowLastLine ? 0 : mVerticalSpan;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // With no layout manager the decorated bounds are unknown, so nothing is drawn.
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Decorated bounds include the offsets set above, so the three rectangles below cover
            // exactly the gaps. The side strips run to the decorated bottom, which also fills the
            // corners under them; no top gap exists to paint.
            int left = manager.getDecoratedLeft(child);
            int right = manager.getDecoratedRight(child);
            int top = manager.getDecoratedTop(child);
            int bottom = manager.getDecoratedBottom(child);
            // 左、右、下三块留白
            c.drawRect(left, top, child.getLeft(), bottom, mPaint);
            c.drawRect(child.getRight(), top, right, bottom, mPaint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), bottom, mPaint);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            return ((GridLayoutManager) manager).getSpanCount();
        }
        // With one column the formulas give left 0 and right 0, so only the bottom gap remains.
        return 1;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // 7 items in 3 columns gives 7 % 3 = 1, so only position 6 is in the last row; 6 items
        // give 3, so positions 3–5 are. With 0 items no position matches.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        return position >= itemCount - lastRowCount;
    }

    public static class Builder {
        private final Context mContext;
        private int mHorizontalSpan;
        private int mVerticalSpan;
        private int mColor = 0xFFFFFFFF;
        private boolean mShowLastLine = true;

        public Builder(Context context) {
            mContext = context;
        }

        /**
         * 列与列之间的宽度
         */
        public Builder setHorizontalSpan(@DimenRes int dimenRes) {
            // The dimension is converted to whole pixels by rounding.
            mHorizontalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 行与行之间的高度
         */
        public Builder setVerticalSpan(@DimenRes int dimenRes) {
            mVerticalSpan = mContext.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /**
         * 分割线颜色
         */
        public Builder setColorResource(@ColorRes int colorRes) {
            // Resolved immediately through ContextCompat, so build() only receives a plain color
            // int.
            mColor = ContextCompat.getColor(mContext, colorRes);
            return this;
        }

        /**
         * 最后一行下面是否也留线
         */
        public Builder setShowLastLine(boolean showLastLine) {
            mShowLastLine = showLastLine;
            return this;
        }

        public GridItemDecoration build() {
            return new GridItemDecoration(mHorizontalSpan, mVerticalSpan, mColor, mShowLastLine);
        }
    }
}
