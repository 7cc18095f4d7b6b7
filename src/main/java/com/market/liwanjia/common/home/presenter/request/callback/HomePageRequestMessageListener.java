/*
 * Callback for the message count request: success gives the count, failure a code and text.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

/**
 * 请求消息数据的回调接口
 */

public interface HomePageRequestMessageListener {
    void successfulHomePageRequestMessage(int msgNum);
    void failHomePageRequestMessage(int code,String errorMsg);
}
