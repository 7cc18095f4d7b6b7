package com.market.liwanjia.view.category;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same full-height grid as com.market.liwanjia.view.GridViewForScrollView; kept under this name so
 * layouts that name the category package still inflate it.
 */
public class GridViewForScrollView extends com.market.liwanjia.view.GridViewForScrollView {

    public GridViewForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridViewForScrollView(Context context) {
        super(context);
    }

    public GridViewForScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
