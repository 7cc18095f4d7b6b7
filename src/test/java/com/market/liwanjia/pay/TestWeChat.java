package com.market.liwanjia.pay;

import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Test side of the WeChat API: a WeChat that supports pay (API level 0x28000000). It keeps the requests the app sends,
 * and hands the app the response that the test, as WeChat, put into the entry screen's intent.
 */
public final class TestWeChat {
    public final List<BaseReq> sent = new ArrayList<>();
    public final IWXAPI api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(),
            new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getWXAppSupportAPI":
                        return 0x28000000;
                    case "sendReq":
                        sent.add((BaseReq) args[0]);
                        return true;
                    case "handleIntent":
                        Intent intent = (Intent) args[0];
                        if (intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_PAY_BY_WX) {
                            ((IWXAPIEventHandler) args[1]).onResp(new PayResp(intent.getExtras()));
                            return true;
                        }
                        if (intent.getIntExtra("_wxapi_command_type", 0) == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                            ((IWXAPIEventHandler) args[1]).onResp(new SendMessageToWX.Resp(intent.getExtras()));
                            return true;
                        }
                        return false;
                    default:
                        return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
                }
            });
}
