package com.market.liwanjia.view.tabview;

/**
 * 底部导航点击回调
 */
public interface BottomTabViewListener {
    /**
     * @param position 0 首页，1 购物车，2 我的
     */
    void bottomTabViewClick(int position);
}
