/*
 * Callback pair reporting whether an Smdl request succeeded or failed.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

/**
 * Smdl 请求的接口回调
 */

public interface SmdlRequestListener {
    void successSmdl();
    void failSmdl();
}
