/*
 * Exercises the home tab of MainActivity against the local server: the address label and locating,
 * the four tiles and their badge, the banner, the hot-sell list with paging and adding to the
 * cart, and scanning with QR login. Helpers sign in through PublicMethod.addLoginInfo, store a
 * location, and build MainActivity, waiting until the hot-sell list has rows. Tests then tap views
 * and check the next started activity and its URL, the last toast, or server data read through
 * CartApi and HomeApi. Each test runs in a fresh process and registers itself on the default
 * EventBus to collect AddressChangeEvent, unregistering afterwards.
 */
package com.market.liwanjia.common.home;

import static com.TestSupport.lastToast;
import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bertsir.zbar.QrManager;

import com.TestSupport;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.home.presenter.holder.HomePageRecommendHolder;
import com.market.liwanjia.common.home.presenter.holder.HomePageTopHolder;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.common.nearbybusinesses.NearbyBusinessesActivity;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.event.AddressChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.view.activity.near.MarketIndexActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
import org.robolectric.shadows.ShadowToast;

import standin.CartApi;
import standin.HomeApi;
import standin.StandInServer;

/** The home tab: home page, locate, scan and QR login, tiles, hot-sell items, banner taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Set once in startServer; qrLoginIsConfirmedOnce opens HomeApi on it.
     */
    private static StandInServer server;
    /**
     * Filled by onAddressChange; one event is expected per stored fix.
     */
    private final List<AddressChangeEvent> addressEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void listen() {
        TestSupport.freshProcess();
        // Registration needs this class's @Subscribe method; the default bus is a process-wide
        // singleton, so stopListening undoes it after each test.
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With EventBus's default posting mode this runs on the posting thread, so an event raised by
     * a fix is recorded before the test's next line.
     */
    @Subscribe
    public void onAddressChange(AddressChangeEvent event) {
        addressEvents.add(event);
    }

    // ---- what the other home-tab tests share ----

    /** Signs in as the login screen does (PublicMethod.addLoginInfo with the login reply). */
    public static void signIn(int userId) {
        // The reply carries code 200, the id, token "tk" + id, an empty storeId and autoPrint "0";
        // signIn(9102) thus stores tk9102, which the tile URLs end with, and the empty storeId
        // gives their trailing "storeId=".
        PublicMethod.addLoginInfo(new Gson().fromJson("{\"code\":200,\"result\":{\"userId\":" + userId
                + ",\"token\":\"tk" + userId + "\",\"storeId\":\"\",\"autoPrint\":\"0\"}}", Loginentry.class));
    }

    /**
     * The signed-out state: an empty token and user id -1.
     */
    public static void signOut() {
        SPStaticUtils.put("USER_TOKEN", "");
        SPStaticUtils.put("USER_ID", -1);
    }

    /** A stored location in Hangzhou's Xihu district, as a fix stores it. */
    public static void locateInXihu() {
        // Arguments run ad code, city code, address, latitude, longitude, district, city,
        // province; latitude 30.2597 and longitude 120.1300 reappear as lat and lng in tile URLs,
        // and ad code 330106 as areaCode 330106000000.
        PublicMethod.addLocationData("330106", "0571", "浙江省杭州市西湖区文三路90号", "30.2597", "120.1300", "西湖区", "杭州市", "浙江省");
    }

    /**
     * Removes and returns the next start recorded for the activity, or null when none is left.
     */
    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Fails unless the intent opens MyWebViewOneActivity, then returns the page URL it carries.
     */
    public static String url(Intent webView) {
        assertEquals(MyWebViewOneActivity.class.getName(), webView.getComponent().getClassName());
        return webView.getStringExtra(MyWebViewOneActivity.KEY_URL);
    }

    /**
     * Waits until the hot-sell adapter has at least one item, which takes the server's reply.
     */
    private static MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.hpf_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    /**
     * Also enables location in the LocationManager shadow, so the app sees location switched on as
     * well as permitted.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
    }

    /**
     * Measures and lays out at 1080 by 20000 px so every row is bound; a position without a bound
     * view holder would make the lookup return null and the call on it throw.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Runs the main-looper tasks falling due within the next two seconds of looper time, delayed
     * ones included.
     */
    private static void advance() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // ---- jobs ----

    @Test
    public void homePageShowsItsPartsAndPagesTheHotSellList() throws Exception {
        // Signed in and located, the page shows the district as its address, 7 on the fourth
        // tile's badge, a three-page banner and no placeholder image, then pages the hot-sell list
        // through load-more and refresh.
        signIn(9101);
        locateInXihu();
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.hpf_recyclerView);
        View badge = activity.findViewById(R.id.tv_homepage_sudoku_red04);
        idleUntil(() -> activity.findViewById(R.id.tv_homepage_msg_red).getVisibility() == View.VISIBLE
                && badge.getVisibility() == View.VISIBLE && activity.findViewById(R.id.mzv_homepage_banner).isShown());
        assertEquals("西湖区", text(activity.findViewById(android.R.id.content), R.id.tv_homepage_address_msg));
        assertEquals("7", ((TextView) badge).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_homepage_zhanwei).getVisibility());
        assertEquals(3, bannerPager(activity).getAdapter().getCount());
        // page 1: the title row and 20 products two a row
        assertEquals(11, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals("东北大米", text(first, R.id.home_hot_item_one_title));
        assertEquals("5kgx1", text(first, R.id.home_hot_item_one_disprice));
        assertEquals("￥59.80", text(first, R.id.item_home_hot_item_two_goods_price));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.home_hot_item_one_no).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.hpf_refreshLayout);
        assertTrue(refresh.autoLoadMore());
        // Each load is started by autoLoadMore, driven by advance, awaited by item count, then
        // advanced again so the layout settles before the next call.
        advance();
        // Page 2 adds three rows, 14 in all; the hidden second slot of row 13 means it brought an
        // odd number of products, five.
        idleUntil(() -> list.getAdapter().getItemCount() == 14);
        advance();
        assertEquals("德芙巧克力", text(row(list, 13), R.id.home_hot_item_one_title));
        assertEquals(View.INVISIBLE, row(list, 13).findViewById(R.id.rl_home_hot_item_two).getVisibility());
        // page 3 is empty: a no-data row, and load-more is off until a refresh
        assertTrue(refresh.autoLoadMore());
        advance();
        // 15 = 14 plus one no-data row for the empty third page.
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        advance();
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        advance();
        // Refresh reloads page 1 only, back to 11 items, and turns load-more on again.
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        advance();
        assertTrue(refresh.autoLoadMore());
    }

    @Test
    public void locateMeStoresTheFixOrClearsTheLocation() throws Exception {
        // Signed out with no stored location, the label reads the failure text; tapping it shows
        // the loading view until GaoDeLocation receives a fix.
        signOut();
        PublicMethod.initLocationData();
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = home();
        TextView label = activity.findViewById(R.id.tv_homepage_address_msg);
        assertEquals("定位失败", label.getText().toString());
        label.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_homepage_location_loading).getVisibility());
        // the host's part: the fix the SDK delivers
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setAdCode("330106");
        fix.setCityCode("0571");
        fix.setAddress("浙江省杭州市西湖区文三路90号");
        fix.setLatitude(30.2597);
        fix.setLongitude(120.13);
        fix.setProvince("浙江省");
        fix.setCity("杭州市");
        fix.setDistrict("西湖区");
        // The fix is fed straight into the location callback; it stores ad code 330106 padded to
        // the 12 digits 330106000000, the city and the latitude as text, posts one
        // AddressChangeEvent and sets the label to the district.
        GaoDeLocation.getInstance().onLocationChanged(fix);
        assertEquals("330106000000", SPUtils.getInstance().getString("areaCode"));
        assertEquals("杭州市", SPUtils.getInstance().getString("LOCATION_CITY_NAME"));
        assertEquals("30.2597", SPUtils.getInstance().getString("LAT_LOCATION"));
        assertEquals(1, addressEvents.size());
        assertEquals("西湖区", label.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_homepage_location_loading).getVisibility());

        activity.findViewById(R.id.tv_location_icon).performClick();
        // A fix with error code 12 clears the stored area code and latitude to "" and shows the
        // prompt to turn on the location permission.
        AMapLocation denied = new AMapLocation("gps");
        denied.setErrorCode(12);
        GaoDeLocation.getInstance().onLocationChanged(denied);
        assertEquals("", SPUtils.getInstance().getString("areaCode"));
        assertEquals("", SPUtils.getInstance().getString("LAT_LOCATION"));
        assertEquals("定位失败请开启定位权限", label.getText().toString());
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void tilesOpenTheirPagesOnlyWithALocation() throws Exception {
        // The badge reads "99+" for user 9102. Tile 1's URL uses userId with lat, lng and the
        // empty storeId, tile 2's lowercase userid with the padded areaCode, tile 3 opens
        // NearbyBusinessesActivity and tile 4 the work page; signed out, tile 4 opens login, and
        // with the location cleared tile 3 opens nothing and toasts.
        signIn(9102);
        locateInXihu();
        MainActivity activity = home();
        TextView badge = activity.findViewById(R.id.tv_homepage_sudoku_red04);
        idleUntil(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("99+", badge.getText().toString());

        activity.findViewById(R.id.rl_homepage_sudoku_01).performClick();
        Intent local = nextStarted(activity);
        assertEquals("本地服务", local.getStringExtra(MyWebViewOneActivity.KEY_TITLE));
        assertTrue(url(local).endsWith("?token=tk9102&userId=9102&lat=30.2597&lng=120.1300&storeId="));
        activity.findViewById(R.id.rl_homepage_sudoku_02).performClick();
        assertTrue(url(nextStarted(activity)).endsWith("?token=tk9102&userid=9102&areaCode=330106000000"));
        activity.findViewById(R.id.rl_homepage_sudoku_03).performClick();
        assertEquals(NearbyBusinessesActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        activity.findViewById(R.id.rl_homepage_sudoku_04).performClick();
        Intent work = nextStarted(activity);
        assertEquals("我的工作", work.getStringExtra(MyWebViewOneActivity.KEY_TITLE));
        assertTrue(url(work).endsWith("?token=tk9102&userId=9102"));

        signOut();
        activity.findViewById(R.id.rl_homepage_sudoku_04).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        PublicMethod.initLocationData();
        activity.findViewById(R.id.rl_homepage_sudoku_03).performClick();
        assertNull(nextStarted(activity));
        assertEquals("请先定位当前位置！", lastToast());
    }

    @Test
    public void hotSellItemOpensItsPageAndAddsToTheCart() throws Exception {
        // Row 1's first item opens with merchantId 502, refSkuId 80101 and productSource -1; row
        // 2's second item with refSkuId 80104 and productSource 2.
        signIn(9103);
        locateInXihu();
        MainActivity activity = home();
        RecyclerView list = activity.findViewById(R.id.hpf_recyclerView);
        View first = row(list, 1);
        first.findViewById(R.id.rl_home_hot_item_one).performClick();
        assertTrue(url(nextStarted(activity)).endsWith("?token=tk9103&userid=9103&merchantId=502&refSkuId=80101&productSource=-1"));
        row(list, 2).findViewById(R.id.rl_home_hot_item_two).performClick();
        assertTrue(url(nextStarted(activity)).endsWith("&merchantId=502&refSkuId=80104&productSource=2"));

        // One add of 80101 succeeds and puts 1 in user 9103's cart.
        row(list, 1).findViewById(R.id.home_hot_item_one_goods_add).performClick();
        idleUntil(() -> "加入购物车成功".equals(lastToast()));
        assertEquals(1, (int) CartApi.contents(9103).get(80101));
        // 80103 is sold out, 80104 has two left, 80105 is taken off the shelf meanwhile
        row(list, 2).findViewById(R.id.home_hot_item_one_goods_add).performClick();
        idleUntil(() -> "库存不足！".equals(lastToast()));
        View second = row(list, 2);
        for (int i = 0; i < 3; i++) {
            // Clearing toasts first makes each wait end on this tap's reply rather than on the
            // previous toast.
            ShadowToast.reset();
            second.findViewById(R.id.home_hot_item_two_goods_add).performClick();
            idleUntil(() -> lastToast() != null);
        }
        assertEquals("库存不足！", lastToast());
        // Traced: with two left, the first two taps add and the third toasts the shortage, so the
        // cart holds 2 of 80104.
        assertEquals(2, (int) CartApi.contents(9103).get(80104));
        // The finally puts 80105 back on the shelf even if the wait fails.
        CartApi.setGoodsState(80105, 50, false);
        try {
            row(list, 3).findViewById(R.id.home_hot_item_one_goods_add).performClick();
            idleUntil(() -> "商品已下架".equals(lastToast()));
        } finally {
            CartApi.setGoodsState(80105, 50, true);
        }
        assertFalse(CartApi.contents(9103).containsKey(80105));
        // a reply type outside the contract (0, 1, 2) shows as a failure
        new HomePageRecommendHolder(activity, list).successfulShoppingCartIncreaseReduce(
                new Gson().fromJson("{\"type\":3,\"productAount\":1}", ShoppingCartAddGoodsResponse.ResultBean.class));
        assertEquals("添加商品失败：3", lastToast());

        signOut();
        // Signed out, an add button opens login.
        row(list, 1).findViewById(R.id.home_hot_item_one_goods_add).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void bannerTapOpensItsTarget() throws Exception {
        signIn(9101);
        locateInXihu();
        MainActivity activity = home();
        idleUntil(() -> activity.findViewById(R.id.mzv_homepage_banner).isShown());
        ViewPager pager = bannerPager(activity);
        pager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        View page = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matching the scroll offset picks the child shown for page 1, whatever its index
            // among the children; tapping it opens MarketIndexActivity with market id 601.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                page = pager.getChildAt(i);
            }
        }
        page.performClick();
        Intent market = nextStarted(activity);
        assertEquals(MarketIndexActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("601", market.getStringExtra("SUPERMARKET_MARKET_ID"));

        // the other kinds of target, and a signed-out tap
        Intent other = clickBanner(activity, "1", "https://h5.stand.in/bj");
        // refType 1 opens the URL as given with IS_START_LOCAL_BACK set.
        assertEquals("https://h5.stand.in/bj", url(other));
        assertTrue(other.getBooleanExtra(MyWebViewOneActivity.IS_START_LOCAL_BACK, false));
        // refType 2 appends token and userid with "&", since the URL already has a query.
        assertEquals("https://h5.stand.in/act?id=7&token=tk9101&userid=9101", url(clickBanner(activity, "2", "https://h5.stand.in/act?id=7")));
        // refType 3 passes rich text in the URL extra with IS_FWB set; refType 9 opens nothing.
        Intent rich = clickBanner(activity, "3", "<p>满99减10</p>");
        assertEquals("<p>满99减10</p>", url(rich));
        assertTrue(rich.getBooleanExtra(MyWebViewOneActivity.IS_FWB, false));
        assertNull(clickBanner(activity, "9", "x"));
        signOut();
        // The same page tapped signed out opens login.
        page.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    /**
     * Calls PublicMethod.clickBanner with a banner built here, so any refType and target can be
     * tried without server data; returns the start it caused, or null.
     */
    private static Intent clickBanner(Activity activity, String refType, String target) {
        HomeBanner.ListBean banner = new HomeBanner.ListBean();
        banner.setRefType(refType);
        banner.setTargetContent(target);
        PublicMethod.clickBanner(activity, banner);
        return nextStarted(activity);
    }

    /**
     * Taps the scan entry, then the given button of the dialog it opens; that button must close
     * the dialog.
     */
    private static void scanChoice(MainActivity activity, int button) {
        activity.findViewById(R.id.ll_homepage_sys).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void scanOpensTheCardTransferOrTheSearch() throws Exception {
        signIn(9106);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        MainActivity activity = home();
        scanChoice(activity, R.id.home_page_sys_dialog_logout);
        assertTrue(QrManager.getInstance().deliverScan("8801234"));
        assertTrue(url(nextStarted(activity)).endsWith("?token=tk9106&userid=9106&card=88012340000000"));
        scanChoice(activity, R.id.home_page_sys_dialog_user_search);
        QrManager.getInstance().deliverScan("6901234567892");
        assertTrue(url(nextStarted(activity)).endsWith("&entrance=4&search_content=6901234567892"));

        // nothing read, a login code that is not one, a missing result
        scanChoice(activity, R.id.home_page_sys_dialog_logout);
        // An empty scan and a null result both toast the recognition error, a code holding only a
        // uuid is refused as invalid, and none of them opens a page.
        QrManager.getInstance().deliverScan("");
        assertEquals("识别异常", lastToast());
        scanChoice(activity, R.id.home_page_sys_dialog_disconnect);
        QrManager.getInstance().deliverScan("{\"uuid\":\"abc\"}");
        assertEquals("无效二维码！", lastToast());
        ShadowToast.reset();
        // onScanSuccess is called directly with null.
        new HomePageTopHolder(activity, new FrameLayout(activity)).onScanSuccess(null);
        assertEquals("识别异常", lastToast());
        assertNull(nextStarted(activity));
        signOut();
        // Signed out, the scan entry opens login.
        activity.findViewById(R.id.ll_homepage_sys).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void qrLoginIsConfirmedOnce() throws Exception {
        // HomeApi creates a login code of type 1; scanning it after the disconnect button opens
        // ScanAndLoginActivity with the merchant back-office title, and confirming finishes it
        // with a success toast while the server records user 9106 for the code's uuid.
        signIn(9106);
        grant(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA);
        MainActivity home = home();
        HomeApi api = HomeApi.of(server);
        String code = api.newQrLogin(1);
        // The code is JSON; its uuid is the key qrLoginUser later reads back.
        String uuid = new Gson().fromJson(code, com.google.gson.JsonObject.class).get("uuid").getAsString();
        scanChoice(home, R.id.home_page_sys_dialog_disconnect);
        QrManager.getInstance().deliverScan(code);
        Intent intent = nextStarted(home);
        assertEquals(ScanAndLoginActivity.class.getName(), intent.getComponent().getClassName());
        ScanAndLoginActivity activity = Robolectric.buildActivity(ScanAndLoginActivity.class, intent).setup().get();
        assertEquals("商户后台电脑端登录确认", text(activity.findViewById(android.R.id.content), R.id.tv_smdl_title));
        assertEquals("确认登录电脑端", text(activity.findViewById(android.R.id.content), R.id.tv_sure_login_btn));
        activity.findViewById(R.id.tv_sure_login_btn).performClick();
        idleUntil(activity::isFinishing);
        assertEquals("扫码成功！", lastToast());
        assertEquals(Integer.valueOf(9106), api.qrLoginUser(uuid));

        // the same code again fails; a cash register's code; no type
        ScanAndLoginActivity again = Robolectric.buildActivity(ScanAndLoginActivity.class, intent).setup().get();
        // A second confirm of the same code fails: the activity stays open and the loading view is
        // hidden again.
        again.findViewById(R.id.tv_sure_login_btn).performClick();
        idleUntil(() -> "登录失败！".equals(lastToast()));
        assertFalse(again.isFinishing());
        assertEquals(View.GONE, again.findViewById(R.id.rl_loading_layout).getVisibility());
        // SMDL_LY 2 selects the cash register title; with SMDL_LY removed the activity finishes at
        // once with a parameter error toast.
        Intent register = new Intent(intent).putExtra("SMDL_LY", 2);
        ScanAndLoginActivity cash = Robolectric.buildActivity(ScanAndLoginActivity.class, register).setup().get();
        assertEquals("收银机登录确认", text(cash.findViewById(android.R.id.content), R.id.tv_smdl_title));
        Intent noType = new Intent(intent);
        noType.removeExtra("SMDL_LY");
        ScanAndLoginActivity none = Robolectric.buildActivity(ScanAndLoginActivity.class, noType).setup().get();
        assertTrue(none.isFinishing());
        assertEquals("扫码参数出错，请检查！", lastToast());
    }

    /**
     * Returns the first ViewPager child of the banner layout, and throws AssertionError when the
     * banner holds none.
     */
    private static ViewPager bannerPager(Activity activity) {
        FrameLayout banner = activity.findViewById(R.id.mzv_homepage_banner);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                return (ViewPager) banner.getChildAt(i);
            }
        }
        throw new AssertionError("no pager in the banner");
    }
}
