/*
 * Builds a row of three equal-width tabs from parallel name and icon arrays, tags each tab with
 * its index and forwards taps to registered listeners. A tap sets the selected state on the tapped
 * child and clears it on the others, then calls each listener with that index. No tab is marked
 * selected until the first tap.
 */
package com.market.liwanjia.view.tabview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏（首页、购物车、我的），和主框架的底部 tab 一样的样式；点击通过 BottomTabViewListener 通知
 */
public class MyBottomTabView extends LinearLayout implements View.OnClickListener {

    private static final String[] TAB_NAMES = {"首页", "购物车", "我的"};
    /**
     * Must stay in step with TAB_NAMES, because the constructor loop reads both arrays with the
     * same index i for tab i.
     */
    private static final int[] TAB_IMAGES = {R.drawable.tab_home_selector, R.drawable.shop_home_selector,
            R.drawable.my_home_selector};

    /**
     * addChangeListener refuses null and duplicates; no method here removes a listener.
     */
    private final List<BottomTabViewListener> listeners = new ArrayList<>();

    public MyBottomTabView(Context context) {
        this(context, null);
    }

    public MyBottomTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TAB_NAMES.length; i++) {
            View tab = LayoutInflater.from(context).inflate(R.layout.item_tab_car, this, false);
            ImageView image = tab.findViewById(R.id.iv_tab_image);
            TextView name = tab.findViewById(R.id.tv_tab_name);
            image.setBackgroundResource(TAB_IMAGES[i]);
            name.setText(TAB_NAMES[i]);
            tab.setTag(i);
            tab.setOnClickListener(this);
            // 三个 tab 平分宽度，高度用布局里的
            LayoutParams lp = (LayoutParams) tab.getLayoutParams();
            // A width of 0 with weight 1 lets the LinearLayout split the free width evenly, so
            // with three tabs each one gets a third.
            lp.width = 0;
            lp.weight = 1;
            addView(tab, lp);
        }
    }

    /**
     * 添加点击回调
     */
    public void addChangeListener(BottomTabViewListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
        // The loop runs over a copy, so a listener that adds another listener during the callback
        // does not disturb the iteration.
        for (BottomTabViewListener listener : new ArrayList<>(listeners)) {
            listener.bottomTabViewClick(position);
        }
    }
}
