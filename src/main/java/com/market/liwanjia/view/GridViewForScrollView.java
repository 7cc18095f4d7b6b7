/*
 * A GridView that grows to show all of its rows instead of scrolling them itself, so it can sit
 * inside a list or other scrolling container that does the scrolling.
 */
package com.market.liwanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class GridViewForScrollView extends GridView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度取最大值，使其在滚动容器中完整展开
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size inside the bits a MeasureSpec keeps for size; with AT_MOST the
        // grid measures to the full height of its rows rather than the parent's bound.
        super.onMeasure(widthMeasureSpec,expandSpec+30);
    }

}
