package com.market.liwanjia.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.MainApplication;
import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.pay.TestWeChat;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.address.CreateAddressWithMapActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.lang.reflect.Proxy;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {
    private final IWXAPI realApi = MainApplication.api;

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** A looper reset between tests drops ButterKnife's pending re-enable of clicks: enable them again. */
    @Before
    public void enableClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @After
    public void restoreWeChat() {
        MainApplication.api = realApi;
    }

    /** The screen the last starter asked for, created from its Intent. */
    private static ActivityController<MyWebViewOneActivity> started() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebViewOneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyWebViewOneActivity.class, intent).setup();
    }

    private static ShadowWebView web(MyWebViewOneActivity a) {
        return shadowOf((WebView) a.findViewById(R.id.web_view));
    }

    private static String title(MyWebViewOneActivity a) {
        return ((TextView) a.findViewById(R.id.web_title)).getText().toString();
    }

    @Test
    public void theFourStartersOpenThePage() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.getInstance().put(BaseConfig.USER_TOKEN, "tk1");
        SPUtils.getInstance().put(BaseConfig.USER_ID, 7);

        MyWebViewOneActivity.startActivity(app, "会员中心", PublicMethod.urlChange(BaseAPI.VIP_MEMBER), true);
        MyWebViewOneActivity a = started().get();
        assertEquals(BaseAPI.VIP_MEMBER + "?token=tk1&userId=7", web(a).getLastLoadedUrl());
        assertEquals("会员中心", title(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_title_bar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        web(a).setCanGoBack(true);
        a.onBackPressed();
        assertTrue("without local back, Back closes the page", a.isFinishing());

        MyWebViewOneActivity.startActivity(app, "衣食住行", PublicMethod.urlChangeShangcheng(BaseAPI.Mall_YSZX), "武汉市洪山区", false);
        a = started().get();
        assertEquals(BaseAPI.Mall_YSZX + "?token=tk1&userid=7", web(a).getLastLoadedUrl());
        assertEquals("武汉市洪山区", ((TextView) a.findViewById(R.id.web_address)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.web_title_bar).getVisibility());

        MyWebViewOneActivity.startActivityForOther(app, "https://shop.example/banner.html", true);
        a = started().get();
        assertEquals("https://shop.example/banner.html", web(a).getLastLoadedUrl());
        web(a).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web(a).getGoBackInvocations());
        assertFalse("local back goes back in the page", a.isFinishing());

        MyWebViewOneActivity.startActivity(app, "<p>满100减20</p>", false);
        a = started().get();
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("<p>满100减20</p>"));
        a.onBackPressed();
        assertTrue("nothing to go back to: Back closes", a.isFinishing());
    }

    @Test
    public void thePageAsksForTheLocation() {
        PublicMethod.addLocationData("420111001001", "027", "武汉市洪山区关山街道", "30.51", "114.41", "洪山区", "武汉市", "湖北省");
        MyWebViewOneActivity.startActivityForOther(RuntimeEnvironment.getApplication(), "https://shop.example/o.html", false);
        MyWebViewOneActivity a = started().get();

        ((CustomWebViewOneActivity.JsInterface) web(a).getJavascriptInterface("android")).getLocation();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CreateAddressWithMapActivity.class.getName(), picker.intent.getComponent().getClassName());
        // the map picker stores the picked address and answers 200
        SPUtils.getInstance().put("ADDRESS_LOCATION", "武汉市洪山区卓刀泉街道");
        shadowOf(a).receiveResult(picker.intent, 200, new Intent());
        assertEquals("javascript:showInfoFromJava('30.51,114.41,420111001001,武汉市洪山区卓刀泉街道')", web(a).getLastLoadedUrl());
    }

    @Test
    public void thePagePicksADeliveryAddress() {
        PublicMethod.addLocationData("420111001002", "027", "武汉市洪山区珞南街道", "30.52", "114.36", "洪山区", "武汉市", "湖北省");
        MyWebViewOneActivity.startActivityForOther(RuntimeEnvironment.getApplication(), "https://shop.example/o.html", false);
        MyWebViewOneActivity a = started().get();

        ((CustomWebViewOneActivity.JsInterface) web(a).getJavascriptInterface("android")).selectAddress();
        ShadowActivity.IntentForResult list = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), list.intent.getComponent().getClassName());
        assertEquals("webview", list.intent.getStringExtra("from"));
        // what AddressManagerActivity answers for a picked address
        Intent picked = new Intent().putExtra("addressId", 12).putExtra("number", "13800000000").putExtra("name", "张三");
        shadowOf(a).receiveResult(list.intent, 300, picked);
        assertEquals("javascript:appreap('12,武汉市洪山区珞南街道,张三,13800000000,null,30.52,114.36,420111001002,')",
                web(a).getLastLoadedUrl());
    }

    @Test
    public void sharingThePageBuildsTheWeChatRequest() {
        TestWeChat weChat = new TestWeChat();
        MainApplication.api = weChat.api;
        MyWebViewOneActivity.startActivity(RuntimeEnvironment.getApplication(), "分享", "https://shop.example/kz.html", true);
        MyWebViewOneActivity a = started().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar).getVisibility());

        a.findViewById(R.id.test_ok).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.GONE, sheet.findViewById(R.id.shared_dialog_code).getVisibility());
        sheet.findViewById(R.id.shared_dialog_wechat).performClick();

        assertEquals(1, weChat.sent.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) weChat.sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertEquals(BaseAPI.Fenxiang, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("悦购商城正式上线口罩", req.message.title);
        assertNotNull("the logo thumbnail", req.message.thumbData);
        assertFalse(sheet.isShowing());
    }

    // ---- the branches the page rests on ----

    @Test
    public void aFailedPageReloadsOnTapAndASecondStartReusesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        MyWebViewOneActivity.startActivity(app, "订单", "https://shop.example/order.html", true);
        ActivityController<MyWebViewOneActivity> c = started();
        MyWebViewOneActivity a = c.get();
        WebView view = a.findViewById(R.id.web_view);
        WebResourceRequest page = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> "getUrl".equals(m.getName())
                        ? Uri.parse("https://shop.example/order.html") : m.getReturnType() == boolean.class ? Boolean.TRUE : null);
        shadowOf(view).getWebViewClient().onReceivedError(view, page, new WebResourceError() {
            @Override
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            @Override
            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        view.loadUrl("about:blank");
        a.findViewById(R.id.web_error).performClick();
        assertEquals("https://shop.example/order.html", web(a).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());

        // singleTop start: the same screen loads the new page, rich text too
        MyWebViewOneActivity.startActivity(app, "<b>公告</b>", false);
        c.newIntent(shadowOf(app).getNextStartedActivity());
        assertSame(a, c.get());
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("<b>公告</b>"));
        assertEquals(View.GONE, a.findViewById(R.id.web_title_bar).getVisibility());
    }
}
