/*
 * Bridges a SwipeRefreshLayout pull-down to HomePageSwipeRefreshListener, so each refresh gesture
 * calls startRefresh on the listener given at construction.
 */
package com.market.liwanjia.common.home.presenter.callback;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * 首页swipe refresh监听
 */

public class HomePageSwipeRefresh implements SwipeRefreshLayout.OnRefreshListener {
    //监听对象
    private HomePageSwipeRefreshListener mListener;

    public HomePageSwipeRefresh(HomePageSwipeRefreshListener listener) {
        mListener = listener;
    }

    @Override
    public void onRefresh() {
        mListener.startRefresh();
    }
}
