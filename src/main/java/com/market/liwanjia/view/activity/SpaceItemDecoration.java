/*
 * Adds a fixed gap around every RecyclerView item, and reads the span count from a
 * GridLayoutManager so the whole first row gets a top gap.
 */
package com.market.liwanjia.view.activity;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间留相同的空白：每项左、右、下留 space，第一行上面也留 space
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * @param space 空白大小（px）
     */
    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) manager).getSpanCount();
        }
        outRect.left = space;
        outRect.right = space;
        outRect.bottom = space;
        // Neighbours each add space on their facing sides, so columns are 2*space apart and the
        // outer edges get space. Rows get only a bottom gap, so they are space apart. With 3
        // spans, positions 0 to 2 get a top gap, position 3 does not, and a view with no adapter
        // position (-1) gets none.
        outRect.top = position >= 0 && position < spanCount ? space : 0;
    }
}
