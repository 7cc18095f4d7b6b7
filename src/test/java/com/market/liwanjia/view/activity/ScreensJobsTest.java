/*
 * Exercises the account screens under Robolectric against the shared server from TestSupport.
 * Before each test, user 1001 is signed in with a token and phone in SPUtils, as a verified user
 * with no store. A test builds a screen, taps its views, and checks shown text, started intents,
 * toasts, server calls and what ScreensApi recorded. Helpers read text, lay out RecyclerView rows
 * so their holders exist, tap and then drain the main looper, and swap MainApplication.api for a
 * recording proxy so WeChat shares can be inspected. UpdateEvents posted on the default EventBus
 * are collected in events while the test instance is registered.
 */
package com.market.liwanjia.view.activity;

import static com.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.MainApplication;
import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.entry.UpdateEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.InvateCityActivity;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.LabelsView;
import com.market.liwanjia.view.activity.invate.InvatedActivity;
import com.market.liwanjia.view.activity.login.ForgetActivity;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.view.activity.message.HomeMessageActivity;
import com.market.liwanjia.view.activity.message.ShopItemMessageActivity;
import com.market.liwanjia.view.activity.mycard.MycardActivity;
import com.market.liwanjia.view.activity.mystart.MyStartActivity;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;
import com.market.liwanjia.view.activity.sugguest.SuggustActivity;
import com.market.liwanjia.view.activity.userinfo.UserInfoActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import ch.ielse.view.SwitchView;
import io.reactivex.observers.TestObserver;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.ScreensApi;
import standin.StandInServer;

/** The "mine" screens: settings, feedback, favourites, invitation, the real-name area, identity, messages. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    static final int USER = 1001;
    /**
     * The settings screen shows this number masked as "138****5678"; the identity screen shows it
     * in full.
     */
    static final String PHONE = "13812345678";
    private static StandInServer server;
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void signIn() throws Exception {
        // Reset first, so the values stored below are not lost.
        TestSupport.freshProcess();
        SPUtils.getInstance().put(BaseConfig.USER_ID, USER);
        SPUtils.getInstance().put(BaseConfig.USER_TOKEN, "token-1001");
        SPUtils.getInstance().put(BaseConfig.USER_PHONE, PHONE);
        // 1 marks the user as verified; tests about the unverified path set it to 0 before
        // building a screen.
        SPUtils.getInstance().put(BaseConfig.REALNAMECHECK, 1);
        // An empty store id and merchant id make the user a non-merchant, so settings hides the
        // print section.
        SPUtils.getInstance().put(BaseConfig.STORE_ID, "");
        BaseConfig.MERCHANT_ID = "";
        // Must be undone in stopListening; otherwise later tests' events would also reach this
        // instance.
        EventBus.getDefault().register(this);
        // the debounced clicks (FastClickUtils) count from the last tap: each test starts on a fresh clock
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Default ThreadMode POSTING delivers on the posting thread, so an event posted by a tap is in
     * the list when tap() returns.
     */
    @Subscribe
    public void onUpdate(UpdateEvent event) {
        events.add(event);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row at position, once the list has it. */
    static View row(RecyclerView list, int position) throws Exception {
        // Waits until the adapter has an item at this position; the list is filled asynchronously.
        TestSupport.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // A measure and layout at 1080 by 4000 pixels makes the list bind holders for the rows
        // that fit; without it findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap, and the main looper run after it (as the screen would before the next tap). */
    static void tap(View v) {
        v.performClick();
        // Runs whatever the click posted, such as dialogs or started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        // Takes the next started intent off Robolectric's queue, so a second call returns a later
        // one or null.
        return shadowOf(a).getNextStartedActivity();
    }

    /** What the app hands to WeChat (the host has no WeChat): a recording IWXAPI. */
    static List<BaseReq> recordWeChat() {
        List<BaseReq> sent = new ArrayList<>();
        // Answers sendReq by recording the request; every other boolean query answers true, int
        // queries 0, and everything else null.
        MainApplication.api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE
                            : method.getReturnType() == int.class ? 0 : null;
                });
        // Returns the live list, which fills as the app sends requests.
        return sent;
    }

    // ---- 1. settings ----

    @Test
    public void settingsShowTheAccountAndOpenItsActions() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("系统设置", text(settings, R.id.title));
        assertEquals("138****5678", text(settings, R.id.itemTitle));
        assertEquals("2.2.0", text(settings, R.id.number_version));
        // Hidden because the user set up in signIn has no store or merchant id.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_blue_print_set_layout).getVisibility());

        tap(settings.findViewById(R.id.item_layout_update));
        // The update entry posts exactly one UpdateEvent.
        assertEquals(1, events.size());

        tap(settings.findViewById(R.id.item_change_word));
        Intent change = next(settings);
        assertEquals(ForgetActivity.class.getName(), change.getComponent().getClassName());
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, change).setup().get();
        assertEquals("修改密码", text(forget, R.id.tv_forget_title));
    }

    @Test
    public void aMerchantsAutoPrintSwitchChecksTheTokenThenStartsThePrinterFlow() throws Exception {
        // Signs in through the server so the stored token is one the server accepts.
        TestSupport.signIn(PHONE, "abc123");
        SPUtils.getInstance().put(BaseConfig.STORE_ID, "88");
        BaseConfig.MERCHANT_ID = "88";
        // Cleared so the assertion after the tap shows that this tap set it.
        BaseConfig.IS_START_LONG_CONNECT = false;
        LocationManager location = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With location off, the printer flow's first step sends the user to the location
        // settings.
        shadowOf(location).setLocationEnabled(false);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_blue_print_set_layout).getVisibility());
        assertEquals("自动打印已关闭", text(settings, R.id.tv_blue_auto_print_name));

        int before = server.calls.size();
        tap(settings.findViewById(R.id.sv_blue_auto_print_btn));
        // The loading overlay hides once the token check has answered.
        TestSupport.idleUntil(() -> settings.findViewById(R.id.rl_login_out_loading).getVisibility() == View.GONE);
        // The switch checks the token through the getBarCode call before doing anything else.
        assertTrue(server.calls.subList(before, server.calls.size()).contains("lwjwlkj/product/getBarCode"));
        // Bluetooth printing is off: the printer flow starts at its first step, the location setting
        assertTrue(BaseConfig.IS_START_LONG_CONNECT);
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, next(settings).getAction());

        // the server ends the token (a logout elsewhere): the stored one is refused, the switch stays off
        TestObserver<Loginentry> logout = new TestObserver<>();
        // Logs the phone out on the server, which ends the stored token; the TestObserver gets one
        // value when the call completes.
        APIManager.getApiManagerInstance().appLoginOut(logout, PHONE);
        TestSupport.idleUntil(() -> logout.valueCount() == 1);
        // Cleared again so a set flag could only come from the second tap.
        BaseConfig.IS_START_LONG_CONNECT = false;
        tap(settings.findViewById(R.id.sv_blue_auto_print_btn));
        TestSupport.idleUntil(() -> settings.findViewById(R.id.rl_login_out_loading).getVisibility() == View.GONE);
        assertFalse(BaseConfig.IS_START_LONG_CONNECT);
        assertFalse(((SwitchView) settings.findViewById(R.id.sv_blue_auto_print_btn)).isOpened());
        // The refused token starts no screen.
        assertNull(next(settings));
    }

    // ---- 2. feedback ----

    @Test
    public void feedbackRefusesEmptyFieldsAndSendsAFilledOne() throws Exception {
        SuggustActivity feedback = Robolectric.buildActivity(SuggustActivity.class).setup().get();
        View submit = feedback.findViewById(R.id.tx_submit);
        tap(submit);
        assertEquals("请输入问题", lastToast());
        ((EditText) feedback.findViewById(R.id.title_quest)).setText("配送太慢");
        // Moves the clock past the debounce window; without it the next tap would be ignored.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(submit);
        assertEquals("请输入问题描述", lastToast());
        // Neither refused tap reached the server.
        assertTrue(ScreensApi.of(server).feedbackOf(PHONE).isEmpty());

        ((EditText) feedback.findViewById(R.id.title_quest_detail)).setText("下单两天还没送到");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(submit);
        // The screen finishes only after the server has accepted the feedback.
        TestSupport.idleUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", lastToast());
        assertEquals("下单两天还没送到", ScreensApi.of(server).feedbackOf(PHONE).get(0).get("questionDetail").getAsString());
    }

    // ---- 3. favourites ----

    @Test
    public void favouritesListProductsAndShopsAndOpenTheTappedOne() throws Exception {
        MyStartActivity favourites = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        RecyclerView list = favourites.findViewById(R.id.recycler_search);
        View product = row(list, 0);
        assertEquals("东北大米 5kg", text(product, R.id.goods_name));
        assertEquals("¥32.90", text(product, R.id.cuoxiao_price));
        assertEquals("赠送20积分", text(product, R.id.tv_jifen_count));
        tap(product);
        String url = next(favourites).getStringExtra(MyWebViewOneActivity.KEY_URL);
        // The product URL carries the token, the lower-case userid and the product's refSkuId.
        assertEquals(BaseAPI.MALL_PRODUCT + "?token=token-1001&userid=1001&refSkuId=501", url);

        tap(favourites.findViewById(R.id.tv_fuwu));
        // Switching tabs replaces the adapter, so the wait checks both the adapter class and its
        // item count.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 2
                && list.getAdapter().getClass().getSimpleName().equals("SearchAdapter"));
        View shop = row(list, 1);
        assertEquals("花园路水果店", text(shop, R.id.search_name));
        assertEquals("3星商家", text(shop, R.id.search_start));
        assertEquals("距离:2.6km", text(shop, R.id.search_juli));
        tap(shop);
        url = next(favourites).getStringExtra(MyWebViewOneActivity.KEY_URL);
        // The shop URL uses userId in camel case and the shop's storeId.
        assertEquals(BaseAPI.SEARCH_URL + "?token=token-1001&userId=1001&storeId=32", url);
    }

    // ---- 4. invitation ----

    @Test
    public void invitationListsInviteesCommissionsAndTotals() throws Exception {
        InvatedActivity invited = Robolectric.buildActivity(InvatedActivity.class).setup().get();
        RecyclerView list = invited.findViewById(R.id.recycler_invated);
        View invitee = row(list, 0);
        assertEquals("王小明", text(invitee, R.id.invate_name));
        assertEquals("139****2222(1)", text(invitee, R.id.invate_phone));
        // The totals load separately from the list, so the test waits for them.
        TestSupport.idleUntil(() -> !text(invited, R.id.tv_total).isEmpty());
        // The total equals the two parts: 6.50 + 6.00 = 12.50.
        assertEquals("12.50元", text(invited, R.id.tv_total));
        assertEquals("6.50元", text(invited, R.id.tv_daidao));
        assertEquals("6.00元", text(invited, R.id.tv_yidao));

        tap(invited.findViewById(R.id.invate_right));
        // The right tab shows commissions in the same list, with three rows.
        TestSupport.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View commission = row(list, 1);
        assertEquals("158****3333", text(commission, R.id.invate_phone));
        assertEquals("4.00", text(commission, R.id.invate_money_fenyong));
        assertEquals("待到账", text(commission, R.id.invate_status));
        assertEquals(View.VISIBLE, invited.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void aVerifiedUserSharesTheLinkAndTheQrPictureToWeChat() {
        List<BaseReq> sent = recordWeChat();
        InvatedActivity invited = Robolectric.buildActivity(InvatedActivity.class).setup().get();
        // A verified user gets the QR image as the background.
        assertNotNull("the QR code is shown", invited.findViewById(R.id.image_code).getBackground());

        tap(invited.findViewById(R.id.invated_friend));
        // The WeChat option of the share dialog sends a web page to a chat (WXSceneSession) with
        // the phone as a query parameter.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shared_dialog_wechat));
        SendMessageToWX.Req link = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, link.scene);
        assertEquals(BaseAPI.FENXIANGFIREND + "?phone=" + PHONE, ((WXWebpageObject) link.message.mediaObject).webpageUrl);
        assertEquals("邀请好友", link.message.title);

        // Past the debounce window so the second tap on the share button counts.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        tap(invited.findViewById(R.id.invated_friend));
        // The code option opens a second dialog holding the picture to share.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.shared_dialog_code));
        Dialog picture = ShadowDialog.getLatestDialog();
        assertNotNull(picture.findViewById(R.id.ll_shared_march));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        // The moments option sends the picture as an image to the timeline.
        tap(picture.findViewById(R.id.shared_dialog_moments));
        SendMessageToWX.Req image = (SendMessageToWX.Req) sent.get(1);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, image.scene);
        assertTrue(image.message.mediaObject instanceof WXImageObject);
    }

    @Test
    public void anUnverifiedUserIsSentToTheAreaFormInsteadOfSharing() {
        SPUtils.getInstance().put(BaseConfig.REALNAMECHECK, 0);
        List<BaseReq> sent = recordWeChat();
        InvatedActivity invited = Robolectric.buildActivity(InvatedActivity.class).setup().get();
        // No QR image is set before the area check.
        assertNull("no QR code before the check", invited.findViewById(R.id.image_code).getBackground());
        tap(invited.findViewById(R.id.invated_friend));
        assertEquals("为了保证分佣奖励真实有效，请先认证！", lastToast());
        // Instead of sharing, the screen opens the area form, and nothing is sent to WeChat.
        assertEquals(InvateCityActivity.class.getName(), next(invited).getComponent().getClassName());
        assertTrue(sent.isEmpty());
    }

    // ---- 5. the real-name area form ----

    /** Opens a level's picker and picks its first area; returns the area's name. */
    static String pickFirst(InvateCityActivity form, int level) throws Exception {
        // Opens the level's picker, which appears as a PopupWindow once its areas are loaded.
        tap(form.findViewById(level));
        TestSupport.idleUntil(() -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        // Uses the most recent popup, which is the picker just opened.
        RecyclerView areas = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.super_recycleview);
        View first = row(areas, 0);
        String name = text(first, R.id.item_area_name);
        // Tapping the row picks that area; the caller can then compare the name with the button
        // text.
        tap(first);
        return name;
    }

    @Test
    public void theAreaFormPicksFiveLevelsAndUnlocksSharing() throws Exception {
        SPUtils.getInstance().put(BaseConfig.REALNAMECHECK, 0);
        InvateCityActivity form = Robolectric.buildActivity(InvateCityActivity.class).setup().get();
        // Submitting with no levels picked only toasts.
        tap(form.findViewById(R.id.tx_submit));
        assertEquals("请完善所有区域信息", lastToast());
        // Levels are picked top to bottom, because picking a higher level clears the ones below
        // it.
        for (int level : new int[]{R.id.btn_province, R.id.btn_city, R.id.btn_country, R.id.btn_country_xiang,
                R.id.btn_country_cun}) {
            assertEquals(pickFirst(form, level), text(form, level));
        }
        tap(form.findViewById(R.id.tx_submit));
        TestSupport.idleUntil(form::isFinishing);
        // A passed check stores 1, unlocking sharing, and returns the user to the invitation
        // screen.
        assertEquals(1, SPUtils.getInstance().getInt(BaseConfig.REALNAMECHECK));
        assertEquals(InvatedActivity.class.getName(), next(form).getComponent().getClassName());
        assertNotNull(ScreensApi.of(server).realNameAreaOf(USER));
    }

    // ---- 6. identity and the pages nothing opens ----

    @Test
    public void identityAndThePagesNothingOpensShowWhatTheirCodeFills() throws Exception {
        MycardActivity card = Robolectric.buildActivity(MycardActivity.class).setup().get();
        assertEquals("我的身份", text(card, R.id.title));
        assertEquals(PHONE, text(card, R.id.number));
        LabelsView labels = card.findViewById(R.id.labels_view);
        // The labels arrive asynchronously; the third of the three is checked.
        TestSupport.idleUntil(() -> labels.getChildCount() == 3);
        assertEquals("推广员", ((TextView) labels.getChildAt(2)).getText().toString());

        assertEquals("关于利万嘉", text(Robolectric.buildActivity(AboutActivity.class).setup().get(), R.id.title));
        assertEquals("消息动态", text(Robolectric.buildActivity(MessageItemActivity.class).setup().get(), R.id.title));
        // NoneActivity shows the title it is given in its intent.
        Intent none = new Intent(RuntimeEnvironment.getApplication(), NoneActivity.class).putExtra("title", "敬请期待");
        assertEquals("敬请期待", text(Robolectric.buildActivity(NoneActivity.class, none).setup().get(), R.id.title));
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        tap(info.findViewById(R.id.image_back));
        assertTrue(info.isFinishing());
    }

    // ---- 7. messages ----

    @Test
    public void theMessageCentreShowsEachTypeWithItsUnreadCount() throws Exception {
        HomeMessageActivity centre = Robolectric.buildActivity(HomeMessageActivity.class).setup().get();
        RecyclerView list = centre.findViewById(R.id.recycler_home_message);
        // Row 2 is the payment type; its unread count appears asynchronously.
        View pay = row(list, 2);
        assertEquals("消费动态", text(pay, R.id.message_title));
        assertEquals("一卡通消费", text(pay, R.id.meaage_content));
        TestSupport.idleUntil(() -> pay.findViewById(R.id.tv_img_red).getVisibility() == View.VISIBLE);
        assertEquals("2", text(pay, R.id.tv_img_red));
        View local = row(list, 3);
        assertEquals("本地服务", text(local, R.id.message_title));
        // Gives the counts time to load, so GONE reflects a loaded count of zero rather than the
        // initial state.
        TestSupport.idleFor(300);
        assertEquals("all read", View.GONE, local.findViewById(R.id.tv_img_red).getVisibility());

        tap(pay);
        Intent open = next(centre);
        // The payment type opens the detail screen with messageType "6".
        assertEquals("6", open.getStringExtra("messageType"));
        ShopItemMessageActivity payments = Robolectric.buildActivity(ShopItemMessageActivity.class, open).setup().get();
        assertEquals("消费动态", text(payments, R.id.title));
        View latest = row(payments.findViewById(R.id.recycler), 0);
        assertEquals("消费提醒", text(latest, R.id.message_title));
        assertEquals("交易卡号：6200****1234", text(latest, R.id.pay_mum));
        assertEquals("¥45.00", text(latest, R.id.message_content_content));

        // read now: the centre shows no count for them
        HomeMessageActivity again = Robolectric.buildActivity(HomeMessageActivity.class).setup().get();
        View payAgain = row(again.findViewById(R.id.recycler_home_message), 2);
        // Waits for the counts again before checking that the badge stays hidden.
        TestSupport.idleFor(300);
        assertEquals(View.GONE, payAgain.findViewById(R.id.tv_img_red).getVisibility());
    }

    @Test
    public void eachMessageTypeShowsItsRowsAndANewsRowOpensItsLink() throws Exception {
        // (type 6 is the message centre's test)
        String[][] firstRows = {{"1", "五一活动上线"}, {"5", "订单已发货"}, {"8", "家政服务预约成功"}, {"10", "金水便民超市开业"}};
        ShopItemMessageActivity news = null;
        for (String[] type : firstRows) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopItemMessageActivity.class)
                    .putExtra("messageType", type[0]).putExtra("messageTitle", "消息" + type[0]);
            ShopItemMessageActivity shown = Robolectric.buildActivity(ShopItemMessageActivity.class, intent).setup().get();
            View first = row(shown.findViewById(R.id.recycler), 0);
            // Type 10 rows use a different layout, with their own title view.
            int titleId = type[0].equals("10") ? R.id.tv_msg_center_item_title : R.id.message_title;
            assertEquals(type[0], type[1], text(first, titleId));
            if (news == null) {
                // Keeps the first screen shown, type 1, whose rows are tapped below.
                news = shown;
            }
        }
        RecyclerView list = news.findViewById(R.id.recycler);
        tap(row(list, 0));
        assertEquals("https://news.shop.example/51.html", next(news).getStringExtra(MyWebViewOneActivity.KEY_URL));
        tap(row(list, 1));
        // A row without a valid link starts no screen and only toasts.
        assertNull(next(news));
        assertEquals("无效地址", lastToast());
    }

    // ---- faults in the branches the jobs rest on ----

    @Test
    public void aPickAboveResetsTheLowerLevelsSoSubmitAsksForThem() throws Exception {
        InvateCityActivity form = Robolectric.buildActivity(InvateCityActivity.class).setup().get();
        int[] levels = {R.id.btn_province, R.id.btn_city, R.id.btn_country, R.id.btn_country_xiang, R.id.btn_country_cun};
        for (int level : levels) {
            pickFirst(form, level);
        }
        // Picking the county again resets the two levels below it to their placeholders.
        pickFirst(form, R.id.btn_country);
        assertEquals("--乡--", text(form, R.id.btn_country_xiang));
        assertEquals("--村--", text(form, R.id.btn_country_cun));
        pickFirst(form, R.id.btn_country_xiang);
        pickFirst(form, R.id.btn_country_cun);
        // Picking the province again resets all four levels below it.
        pickFirst(form, R.id.btn_province);
        assertEquals("--市--|--县--|--乡--|--村--", text(form, R.id.btn_city) + "|" + text(form, R.id.btn_country)
                + "|" + text(form, R.id.btn_country_xiang) + "|" + text(form, R.id.btn_country_cun));
        int before = server.calls.size();
        tap(form.findViewById(R.id.tx_submit));
        assertEquals("请完善所有区域信息", lastToast());
        // The incomplete form never sends the real-name check.
        assertFalse(server.calls.subList(before, server.calls.size()).contains("lwjwlkj/app/user/checkUserRealIdNum"));
    }

    @Test
    public void aRefusedAreaCheckLeavesSharingLocked() throws Exception {
        SPUtils.getInstance().put(BaseConfig.REALNAMECHECK, 0);
        // With user id -1 the server refuses the area check.
        SPUtils.getInstance().put(BaseConfig.USER_ID, -1);
        InvateCityActivity form = Robolectric.buildActivity(InvateCityActivity.class).setup().get();
        for (int level : new int[]{R.id.btn_province, R.id.btn_city, R.id.btn_country, R.id.btn_country_xiang,
                R.id.btn_country_cun}) {
            pickFirst(form, level);
        }
        int before = server.calls.size();
        tap(form.findViewById(R.id.tx_submit));
        // Waits for the check call, then gives the screen time to handle the answer.
        TestSupport.idleUntil(() -> server.calls.subList(before, server.calls.size()).contains("lwjwlkj/app/user/checkUserRealIdNum"));
        TestSupport.idleFor(300);
        // A refused check leaves the flag at 0, starts no screen and keeps the form open.
        assertEquals(0, SPUtils.getInstance().getInt(BaseConfig.REALNAMECHECK));
        assertNull(next(form));
        assertFalse(form.isFinishing());
    }
}
