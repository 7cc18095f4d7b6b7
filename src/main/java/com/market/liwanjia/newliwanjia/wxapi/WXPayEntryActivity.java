package com.market.liwanjia.newliwanjia.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

/**
 * WeChat delivers payment results here, so keep this name and package.
 */
public class WXPayEntryActivity extends AbsWXPayCallbackActivity {}
