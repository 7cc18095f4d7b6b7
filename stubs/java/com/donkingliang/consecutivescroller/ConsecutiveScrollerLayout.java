// Stand-in for ConsecutiveScrollerLayout (com.donkingliang.consecutivescroller, not served here): only the members
// this app calls, written from its callers.
package com.donkingliang.consecutivescroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

/**
 * A vertical container that lays its children (from XML or addView) one below the other and
 * scrolls them as one column; it takes part in nested scrolling, so a refresh layout around it
 * sees its drags.
 */
public class ConsecutiveScrollerLayout extends NestedScrollView {

    private final LinearLayout column;

    private int stickyOffset;

    public ConsecutiveScrollerLayout(Context context) {
        this(context, null);
    }

    public ConsecutiveScrollerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        super.addView(column, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Distance from the top at which sticky children would stay pinned (this stand-in pins no
     * child, so the value is only kept).
     */
    public void setStickyOffset(int offset) {
        if (stickyOffset != offset) {
            stickyOffset = offset;
            requestLayout();
        }
    }

    @Override
    public void addView(View child) {
        column.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        column.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        column.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        column.addView(child, index, params);
    }
}
