/*
 * Robolectric tests for the in-app web page screen: how its static starters choose the URL, title
 * bar and Back behaviour, and how calls from the page's JavaScript interface start a picker whose
 * result is handed back to the page as a javascript: URL. Further tests cover the share sheet
 * sending through a fake WeChat API, reloading after a load error, and a second start reaching the
 * existing screen. Every starter is called with the application context, and started() takes the
 * resulting Intent from the application's queue and builds the screen from it. The class has no
 * teardown, so screens built here are not destroyed after a test.
 */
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
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.MainApplication;
import androidx.recyclerview.widget.RecyclerView;

import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.amap.api.location.AMapLocation;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.pay.TestWeChat;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.address.CreateAddressWithMapActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.lang.reflect.Proxy;


import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebJobsTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** A looper reset between tests drops ButterKnife's pending re-enable of clicks: enable them again. */
    @Before
    public void enableClicks() {
        TestSupport.freshProcess();
    }

    /** The screen the last starter asked for, created from its Intent. */
    private static ActivityController<MyWebViewOneActivity> started() {
        // getNextStartedActivity removes the Intent from the queue, so each call takes the next
        // start; it returns null when nothing was started, and getComponent then throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyWebViewOneActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MyWebViewOneActivity.class, intent).setup();
    }

    private static ShadowWebView web(MyWebViewOneActivity a) {
        // The cast selects the ShadowWebView overload of shadowOf.
        return shadowOf((WebView) a.findViewById(R.id.web_view));
    }

    private static String title(MyWebViewOneActivity a) {
        return ((TextView) a.findViewById(R.id.web_title)).getText().toString();
    }

    @Test
    public void theFourStartersOpenThePage() {
        Application app = RuntimeEnvironment.getApplication();
        // The stored token and user id are what the URL helpers append: urlChange produces
        // "?token=tk1&userId=7", while urlChangeShangcheng below spells it "userid".
        SPUtils.getInstance().put(BaseConfig.USER_TOKEN, "tk1");
        SPUtils.getInstance().put(BaseConfig.USER_ID, 7);

        MyWebViewOneActivity.startActivity(app, "会员中心", PublicMethod.urlChange(BaseAPI.VIP_MEMBER), true);
        MyWebViewOneActivity a = started().get();
        assertEquals(BaseAPI.VIP_MEMBER + "?token=tk1&userId=7", web(a).getLastLoadedUrl());
        assertEquals("会员中心", title(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_title_bar).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.toolbar).getVisibility());
        // The shadow reports history, yet Back finishes this page, so this start ignores the
        // WebView history.
        web(a).setCanGoBack(true);
        a.onBackPressed();
        assertTrue("without local back, Back closes the page", a.isFinishing());

        // The variant with an address shows it in its own field, and with false the title bar is
        // hidden.
        MyWebViewOneActivity.startActivity(app, "衣食住行", PublicMethod.urlChangeShangcheng(BaseAPI.Mall_YSZX), "武汉市洪山区", false);
        a = started().get();
        assertEquals(BaseAPI.Mall_YSZX + "?token=tk1&userid=7", web(a).getLastLoadedUrl());
        assertEquals("武汉市洪山区", ((TextView) a.findViewById(R.id.web_address)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.web_title_bar).getVisibility());

        // The URL is loaded unchanged. Back here calls goBack once on the WebView and keeps the
        // screen open.
        MyWebViewOneActivity.startActivityForOther(app, "https://shop.example/banner.html", true);
        a = started().get();
        assertEquals("https://shop.example/banner.html", web(a).getLastLoadedUrl());
        web(a).setCanGoBack(true);
        a.onBackPressed();
        assertEquals(1, web(a).getGoBackInvocations());
        assertFalse("local back goes back in the page", a.isFinishing());

        MyWebViewOneActivity.startActivity(app, "<p>满100减20</p>", false);
        a = started().get();
        // HTML text is loaded as data, not as a URL; only containment is checked, so the page may
        // wrap the markup.
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("<p>满100减20</p>"));
        // No history was set on the shadow, so Back finishes.
        a.onBackPressed();
        assertTrue("nothing to go back to: Back closes", a.isFinishing());
    }

    @Test
    public void thePageAsksForTheLocation() {
        MyWebViewOneActivity.startActivityForOther(RuntimeEnvironment.getApplication(), "https://shop.example/o.html", false);
        MyWebViewOneActivity a = started().get();

        ((CustomWebViewOneActivity.JsInterface) web(a).getJavascriptInterface("android")).getLocation();
        // Calling the interface registered as "android" directly acts like the page's JavaScript
        // and starts the map picker for a result.
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(CreateAddressWithMapActivity.class.getName(), open.intent.getComponent().getClassName());
        CreateAddressWithMapActivity map = Robolectric.buildActivity(CreateAddressWithMapActivity.class, open.intent)
                .setup().get();
        // A hand-built fix is delivered through GaoDeLocation's listener, which the picker
        // confirms with its button.
        AMapLocation here = new AMapLocation("gps");
        here.setProvince("河南省");
        here.setCity("郑州市");
        here.setDistrict("金水区");
        here.setAddress("河南省郑州市金水区经三路18号");
        here.setAdCode("410105");
        here.setCityCode("0371");
        here.setLatitude(34.79);
        here.setLongitude(113.68);
        GaoDeLocation.getInstance().onLocationChanged(here);
        map.findViewById(R.id.tv_map_confirm).performClick();

        // Robolectric does not route results between activities, so the picker's result code and
        // Intent are passed to the web screen by hand.
        shadowOf(a).receiveResult(open.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        // The page receives latitude, longitude, area code and address joined by commas; the
        // six-digit adCode 410105 arrives as 410105000000.
        assertEquals("javascript:showInfoFromJava('34.79,113.68,410105000000,河南省郑州市金水区经三路18号')",
                web(a).getLastLoadedUrl());
    }

    @Test
    public void thePagePicksADeliveryAddress() throws Exception {
        // Stored user id for the address list request.
        SPUtils.getInstance().put(BaseConfig.USER_ID, 6601);
        MyWebViewOneActivity.startActivityForOther(RuntimeEnvironment.getApplication(), "https://shop.example/o.html", false);
        MyWebViewOneActivity a = started().get();

        ((CustomWebViewOneActivity.JsInterface) web(a).getJavascriptInterface("android")).selectAddress();
        ShadowActivity.IntentForResult open = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), open.intent.getComponent().getClassName());
        AddressManagerActivity addresses = Robolectric.buildActivity(AddressManagerActivity.class, open.intent)
                .setup().get();
        RecyclerView list = addresses.findViewById(R.id.super_recycleview);
        // The list is filled asynchronously, so the test waits until it has at least one item.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Tapping the first address sets the address screen's result.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        shadowOf(a).receiveResult(open.intent, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        // Address fields are joined by commas, and a field with no value is printed as "null".
        assertEquals("javascript:appreap('1,河南省郑州市金水区丰产路街道黄河社区3号楼2单元,王芳,13800000001,null,34.785,113.675,410105001001,')",
                web(a).getLastLoadedUrl());
    }

    @Test
    public void sharingThePageBuildsTheWeChatRequest() {
        TestWeChat weChat = new TestWeChat();
        // Replaces the application's static API, so the share goes into the fake, whose sent list
        // records each request.
        MainApplication.api = weChat.api;
        MyWebViewOneActivity.startActivity(RuntimeEnvironment.getApplication(), "分享", "https://shop.example/kz.html", true);
        MyWebViewOneActivity a = started().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.toolbar).getVisibility());

        // With true the toolbar, which holds the share button, is shown. The sheet hides its code
        // option.
        a.findViewById(R.id.test_ok).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(View.GONE, sheet.findViewById(R.id.shared_dialog_code).getVisibility());
        sheet.findViewById(R.id.shared_dialog_wechat).performClick();

        // Exactly one request is sent, to a chat session, with the fixed share URL from BaseAPI
        // rather than the loaded page URL. Sending also dismisses the sheet.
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
        // A proxy stands for the request: getUrl returns the page URL, every boolean method
        // returns true, so isForMainFrame holds, and the remaining methods return null.
        WebResourceRequest page = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (p, m, args) -> "getUrl".equals(m.getName())
                        ? Uri.parse("https://shop.example/order.html") : m.getReturnType() == boolean.class ? Boolean.TRUE : null);
        // Calls the screen's WebViewClient directly, as WebView would on a failed host lookup.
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
        // The error view replaces the WebView.
        assertEquals(View.VISIBLE, a.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.GONE, view.getVisibility());
        // Loading a blank page first means the URL check below proves that the tap reloaded the
        // failed page.
        view.loadUrl("about:blank");
        // The tap reloads the failed URL, hides the error view and shows the WebView again.
        a.findViewById(R.id.web_error).performClick();
        assertEquals("https://shop.example/order.html", web(a).getLastLoadedUrl());
        assertEquals(View.GONE, a.findViewById(R.id.web_error).getVisibility());
        assertEquals(View.VISIBLE, view.getVisibility());

        // singleTop start: the same screen loads the new page, rich text too
        MyWebViewOneActivity.startActivity(app, "<b>公告</b>", false);
        // newIntent delivers the second start to the existing controller, the way a singleTop
        // screen receives it, instead of building a new activity.
        c.newIntent(shadowOf(app).getNextStartedActivity());
        assertSame(a, c.get());
        assertTrue(web(a).getLastLoadDataWithBaseURL().data.contains("<b>公告</b>"));
        // The second start passed false, and the title bar follows it.
        assertEquals(View.GONE, a.findViewById(R.id.web_title_bar).getVisibility());
    }
}
