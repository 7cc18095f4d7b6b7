package com.quavetia.tabnavigationlibrary.listener;

/**
 * Choosing a new tab and tapping the current one again arrive as separate callbacks.
 */
public interface OnTabSelectListener {
    /**
     * @param position The tab position been selected.
     */
    void onTabSelect(int position);

    /**
     * @param position The tab position been re-selected.
     */
    void onTabReselect(int position);

}
