package com.market.liwanjia.newliwanjia.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXCallbackActivity;

/**
 * WeChat opens this exact class name under the application ID's wxapi package.
 */
public class WXEntryActivity extends AbsWXCallbackActivity {
}
