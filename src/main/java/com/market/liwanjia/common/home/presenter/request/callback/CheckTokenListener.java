/*
 * Callback pair that reports whether a token check passed or failed.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

/**
 * TOKEN 校验的接口回调
 */

public interface CheckTokenListener {
    void successfulCheckToken();
    void failCheckToken();
}
