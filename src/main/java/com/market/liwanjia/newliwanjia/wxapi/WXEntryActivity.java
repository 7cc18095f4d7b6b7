package com.market.liwanjia.newliwanjia.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.MainApplication;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

/**
 * WeChat opens this exact class name under the application ID's wxapi package. The share result
 * is not read: the screen hands the intent to the WeChat API and closes.
 */
public class WXEntryActivity extends AbsWXCallbackActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent that is not a WeChat response has nothing to show.
        if (!MainApplication.api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        MainApplication.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        finish();
    }
}
