/*
 * The callback that the swipe-refresh bridge calls once per pull-down gesture.
 */
package com.market.liwanjia.common.home.presenter.callback;

public interface HomePageSwipeRefreshListener {
    void startRefresh();
}
