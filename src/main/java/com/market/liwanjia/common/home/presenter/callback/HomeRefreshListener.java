package com.market.liwanjia.common.home.presenter.callback;

/**
 * 首页刷新回调
 */

public interface HomeRefreshListener {
    //下拉刷新
    void startRefresh();
    //上拉加载
    void startLoadMore();
}
