/*
 * Callback for the "my job" count request: success gives the count, failure a code and text.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

/**
 * 首页的我的工作相关的接口回调
 */

public interface HomePageRequestMyJobListener {
    void successfulHomePageRequestMyJob(int myJobNum);
    void failHomePageRequestMyJob(int code,String errorMsg);
}
