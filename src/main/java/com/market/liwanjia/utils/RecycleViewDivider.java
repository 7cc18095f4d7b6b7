/*
 * Divider decoration for linear lists. The constructor picks the theme's listDivider drawable, or
 * a light grey ColorDrawable, plus a thickness. getItemOffsets reserves that thickness below, or
 * to the right of, every item, the last one included. The drawing methods paint the drawable into
 * that space for each visible child.
 */
package com.market.liwanjia.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线，用主题的 listDivider（没有时用 1px 浅灰线）
 * HORIZONTAL：每个 item 下面画一条横线（竖向列表用）；VERTICAL：每个 item 右边画一条竖线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * Only this one attribute is read, from the context's theme, at index 0.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final int mOrientation;
    private Drawable mDivider;
    private int mDividerSize;

    /**
     * @param orientation LinearLayoutManager.HORIZONTAL 或 LinearLayoutManager.VERTICAL
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Any other value fails at construction with IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        a.recycle();
        if (mDivider == null) {
            mDivider = new ColorDrawable(0xFFE5E5E5);
        }
        // Horizontal lines use the drawable's intrinsic height and vertical lines its width. A
        // ColorDrawable reports −1 here, so the grey fallback ends up 1 px thick.
        mDividerSize = orientation == LinearLayoutManager.HORIZONTAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        if (mDividerSize <= 0) {
            mDividerSize = 1;
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }
    }

    /**
     * 每个 item 下面的横线
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Horizontal lines span the parent's padded width, not the child's width.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts below the child's bottom margin, which is where RecyclerView lays out the
            // offset reserved in getItemOffsets.
            int top = child.getBottom() + lp.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDividerSize);
            mDivider.draw(canvas);
        }
    }

    /**
     * 每个 item 右边的竖线
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Vertical lines span the parent's padded height, not the child's height.
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Starts after the child's right margin, inside the reserved right offset.
            int left = child.getRight() + lp.rightMargin;
            mDivider.setBounds(left, top, left + mDividerSize, bottom);
            mDivider.draw(canvas);
        }
    }
}
