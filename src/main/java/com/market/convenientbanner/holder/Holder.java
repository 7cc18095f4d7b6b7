package com.market.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * createView builds the page view, and UpdateUI fills it for a given position and data item.
 */
public interface Holder<T> {
    /**
     * 创建View
     * @return view
     */
    View createView(Context context);

    /**
     * 当ViewPager切换时更新View
     * @param context context
     * @param position position
     * @param data data
     */
    void UpdateUI(Context context, int position, T data);
}
