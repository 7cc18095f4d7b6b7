/*
 * Robolectric tests that drive the market index and market details screens against the test server
 * and check what the user sees and which screens taps start. Most tests open screens through open,
 * which records each controller so close can destroy it after the test. They then wait with
 * idleUntil until server-driven text appears, tap rows found by their text, and inspect the
 * Intents those taps start. Cart checks read the server side through CartApi for the signed-in
 * user id. Each cart test signs in with its own user id, so its expected cart contents do not
 * depend on the other tests.
 */
package com.market.liwanjia.view.activity.near;

import static com.TestSupport.idleUntil;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.rowOf;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.settle;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.signIn;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.started;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.tap;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.text;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TestSupport;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.home.HomeJobsTest;
import com.market.liwanjia.common.nearbybusinesses.NearbyBusinessesActivity;
import com.market.liwanjia.common.search.SearchHotActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.BigPhonoDialog;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import standin.CartApi;

/**
 * The tall screen applies to every test here; RecyclerView and GridView only hold child views for
 * rows that fit on screen, so getChildCount, getChildAt and rowOf lookups depend on this size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class MarketJobsTest {
    /**
     * Filled only by open; JUnit creates a new instance per test, so the list holds only the
     * current test's screens. Activities built directly with Robolectric are not added here.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @Before
    public void freshProcess() {
        TestSupport.freshProcess();
    }

    @After
    public void close() {
        // Walks each screen from the resumed state left by setup() through pause, stop and
        // destroy, in the order Android uses.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /**
     * When id is null no extra is added and key is ignored, which lets a test start a screen with
     * no id at all or start one that takes no extra. setup() runs create, start and resume before
     * the activity is returned.
     */
    private <T extends android.app.Activity> T open(Class<T> screen, String key, String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (id != null) {
            intent.putExtra(key, id);
        }
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Returns null when the Intent carries no URL extra, so the contains checks below would then
     * throw rather than fail cleanly.
     */
    private static String url(Intent page) {
        return page.getStringExtra(MyWebViewOneActivity.KEY_URL);
    }

    /** What Glide was last asked to load into this view (its request's model). */
    private static Object loadedInto(View view) {
        // Reads Glide's private request field by reflection, so it depends on Glide's internal
        // field name "model".
        return ReflectionHelpers.getField(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag), "model");
    }

    @Test
    public void marketIndexShowsItsHeaderTabsAndCategoryTree() throws Exception {
        // Market 301 is the full market with three tabs and a category tree.
        MarketIndexActivity a = open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", "301");
        View market = a.getWindow().getDecorView();
        // The header is filled from an asynchronous reply, so the test waits for it before reading
        // the other header texts.
        idleUntil(() -> text(market, "好邻居超市（望京店）") != null);
        assertNotNull(text(market, "营业时间:08:00-22:00"));
        assertNotNull(text(market, "日用百货、休闲食品、酒水饮料"));
        ViewPager pages = market.findViewById(R.id.viewpager);
        // Joining the three titles checks their order in one assertion: tab 0 is 分类, 1 is 热卖, 2 is
        // 新品.
        assertEquals("分类热卖新品", "" + pages.getAdapter().getPageTitle(0) + pages.getAdapter().getPageTitle(1)
                + pages.getAdapter().getPageTitle(2));

        // the category tree: left menu, right sections of the selected category with their grids
        idleUntil(() -> text(market, "碳酸饮料") != null);
        // The right-hand list holds the sections of whichever left-menu category is selected.
        RecyclerView right = market.findViewById(R.id.lv_home);
        // Picking another left category replaces the right sections entirely, so the drink section
        // from the default category disappears.
        tap(rowOf(market, "日用百货"));
        assertNotNull(text(right, "洗衣液"));
        assertNull(text(right, "碳酸饮料"));
        assertEquals(2, right.getAdapter().getItemCount());
        // In this category the second section has no "see more" link, while 休闲零食 under 食品饮料 shows
        // one.
        assertEquals(View.GONE, right.getChildAt(1).findViewById(R.id.see_more).getVisibility());
        tap(rowOf(market, "食品饮料"));
        // getChildCount counts laid-out rows, unlike getItemCount above; both food sections are on
        // screen here.
        assertEquals(2, right.getChildCount());
        assertEquals(View.VISIBLE, rowOf(right, "休闲零食").findViewById(R.id.see_more).getVisibility());

        // The section's "see more" opens the web page for category 101 of merchant 301. In the
        // grid below, cell 0 narrows this to subcategory 1011.
        Intent more = started(() -> rowOf(right, "饮料").findViewById(R.id.see_more).performClick());
        assertTrue(url(more), url(more).contains("&categoryId=101&merchantId=301&countyCode="));
        GridView grid = rowOf(right, "饮料").findViewById(R.id.gridView);
        Intent cell = started(() -> grid.performItemClick(grid.getChildAt(0), 0, 0));
        assertTrue(url(cell), url(cell).contains("&categoryId=1011&merchantId=301"));

        // search inside the market, and the market's details
        Intent search = started(() -> market.findViewById(R.id.cp_search_box).performClick());
        // The in-market search passes entrance "3" and the merchant id, so the search can be
        // limited to this market.
        assertEquals(SearchHotActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("3", search.getStringExtra("ENTRANCE"));
        assertEquals("301", search.getStringExtra("merchantId"));
        settle();
        // Tapping the header opens the details screen with the same market id, under the extra
        // name supermarketId.
        Intent info = started(() -> market.findViewById(R.id.inddex_head).performClick());
        assertEquals("301", info.getStringExtra("supermarketId"));
    }

    @Test
    public void simpleMarketsShowTwoTabsAndUnknownOnesSaySo() throws Exception {
        // Market 302 is a simple market: only two tabs, starting with 热卖, and no opening hours
        // shown.
        View simple = open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", "302").getWindow().getDecorView();
        idleUntil(() -> text(simple, "鲜果时光") != null);
        ViewPager pages = simple.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("热卖", pages.getAdapter().getPageTitle(0));
        assertEquals(View.GONE, simple.findViewById(R.id.tv_market_hours).getVisibility());

        // An id the server does not know produces a toast.
        open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", "999");
        idleUntil(() -> toasted("店铺不存在"));
        // Without any id the screen finishes during setup.
        assertTrue(open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", null).isFinishing());
    }

    @Test
    public void leavingAMarketBeforeItsDetailsArriveLetsThemGo() throws Exception {
        // the requests wait on their scheduler until the user has backed out of both screens; a reply that still
        // reached one would fail there (Glide refuses a destroyed activity: a crash on a device) into RxJava's handler
        TestScheduler io = new TestScheduler();
        List<Throwable> crashes = new ArrayList<>();
        // Every io() scheduler is replaced by the TestScheduler, so no request runs until
        // triggerActions is called.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // Errors that RxJava cannot deliver go into this list instead of being thrown.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Both screens are destroyed straight after setup, before any reply could arrive.
            Robolectric.buildActivity(MarketIndexActivity.class, new Intent().putExtra("SUPERMARKET_MARKET_ID", "301"))
                    .setup().pause().stop().destroy();
            Robolectric.buildActivity(MarketInfoActivity.class, new Intent().putExtra("supermarketId", "301"))
                    .setup().pause().stop().destroy();
            // Runs the queued requests only now, after both screens are gone. Idling the main
            // looper then delivers any callbacks posted to it.
            io.triggerActions();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Resetting in finally restores the default schedulers and error handler even when a
            // step throws, so later tests do not keep the TestScheduler.
            RxJavaPlugins.reset();
        }
        // Comparing the text form prints any collected throwable in the failure message.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void hotAndNewGoodsGoToTheCart() throws Exception {
        // With no login, the add button leads to the login screen instead of the cart.
        PublicMethod.clearLoginInfo();
        View market = open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", "301").getWindow().getDecorView();
        idleUntil(() -> text(market, "可口可乐 330ml") != null);
        settle();
        Intent login = started(() -> rowOf(market, "可口可乐 330ml").findViewById(R.id.home_hot_item_one_goods_add).performClick());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // Signs in as a user id the server keys the cart by, checked below through
        // CartApi.contents(72001).
        signIn(72001);
        // The first add toasts success, and the second raises sku 5001 to quantity 2 on the
        // server.
        tap(rowOf(market, "可口可乐 330ml").findViewById(R.id.home_hot_item_one_goods_add));
        idleUntil(() -> toasted("加入购物车成功"));
        tap(rowOf(market, "可口可乐 330ml").findViewById(R.id.home_hot_item_one_goods_add));
        idleUntil(() -> CartApi.contents(72001).get(5001) == 2);
        // Tapping the row itself, not its add button, opens the goods page for refSkuId 5001.
        Intent page = started(() -> rowOf(market, "可口可乐 330ml").performClick());
        assertTrue(url(page), url(page).contains("&merchantId=301&refSkuId=5001"));

        // 新品: sold out goods are marked and not added; goods taken off the shelf meanwhile are refused
        ((ViewPager) market.findViewById(R.id.viewpager)).setCurrentItem(2);
        idleUntil(() -> text(market, "乐事薯片 原味") != null);
        settle();
        View chips = rowOf(market, "乐事薯片 原味");
        // The sold-out marker is visible, and adding this item is refused with a stock toast.
        assertEquals(View.VISIBLE, chips.findViewById(R.id.home_hot_item_one_no).getVisibility());
        tap(chips.findViewById(R.id.home_hot_item_one_goods_add));
        idleUntil(() -> toasted("库存不足！"));
        // Changes goods 5005 on the test server so the next add is refused as off the shelf. The
        // finally block restores it, so later tests see the original state.
        CartApi.setGoodsState(5005, 10, false);
        try {
            tap(rowOf(market, "蓝月亮洗衣液").findViewById(R.id.home_hot_item_one_goods_add));
            idleUntil(() -> toasted("商品已下架"));
        } finally {
            CartApi.setGoodsState(5005, 10, true);
        }
        // Only the two Coca-Cola items went into the cart; neither refused add changed it.
        assertEquals("{5001=2}", CartApi.contents(72001).toString());
    }

    @Test
    public void aMerchantNearbyOnTheHomeTabOpensItsMarket() throws Exception {
        signIn(72002);
        HomeJobsTest.locateInXihu();
        // The third home-grid cell leads to the nearby-merchants list.
        View home = open(MainActivity.class, null, null).findViewById(R.id.rl_homepage_sudoku_03);
        Intent nearby = started(home::performClick);
        assertEquals(NearbyBusinessesActivity.class.getName(), nearby.getComponent().getClassName());
        // started only captures the Intent, so the test opens the list screen itself; the same
        // applies to the market and details screens below.
        View list = open(NearbyBusinessesActivity.class, null, null).getWindow().getDecorView();
        idleUntil(() -> text(list, "西湖联华超市") != null);
        Intent picked = started(() -> rowOf(list, "西湖联华超市").performClick());

        // The market id comes from the Intent the list row started, so the test follows whatever
        // id the list passed.
        View market = open(MarketIndexActivity.class, "SUPERMARKET_MARKET_ID", picked.getStringExtra("SUPERMARKET_MARKET_ID"))
                .getWindow().getDecorView();
        // Waits for both the header and the category tree before switching to tab 1, the hot
        // goods.
        idleUntil(() -> text(market, "西湖联华超市") != null && text(market, "大米") != null);
        ((ViewPager) market.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleUntil(() -> text(market, "金龙鱼大米") != null);
        settle();
        tap(rowOf(market, "金龙鱼大米").findViewById(R.id.home_hot_item_one_goods_add));
        idleUntil(() -> toasted("加入购物车成功"));
        // One unit of sku 60101 is in user 72002's cart.
        assertEquals("{60101=1}", CartApi.contents(72002).toString());
        Intent details = started(() -> market.findViewById(R.id.inddex_head).performClick());
        View info = open(MarketInfoActivity.class, "supermarketId", details.getStringExtra("supermarketId")).getWindow().getDecorView();
        idleUntil(() -> text(info, "服务电话：0571-88006601") != null);
    }

    @Test
    public void marketDetailsShowPicturesAndCallAfterThePermission() throws Exception {
        // Market 301's details screen, the same market as in the index tests above.
        MarketInfoActivity a = open(MarketInfoActivity.class, "supermarketId", "301");
        View info = a.getWindow().getDecorView();
        idleUntil(() -> text(info, "好邻居超市（望京店）") != null);
        assertNotNull(text(info, "配送规则：满¥49免费配送"));
        assertNotNull(text(info, "营业时间：08:00-22:00"));
        assertNotNull(text(info, "服务电话：01064701234"));

        RecyclerView pictures = info.findViewById(R.id.listview);
        // Market 301 has two pictures. Tapping the first opens the enlarged-picture dialog.
        assertEquals(2, pictures.getAdapter().getItemCount());
        settle();
        tap(pictures.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog() instanceof BigPhonoDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // the header photo opens big too
        tap(info.findViewById(R.id.photoview));
        // The header photo's dialog loads the relative image path the server gives for merchant
        // 301.
        assertEquals("img/merchant/301.png", loadedInto(ShadowDialog.getLatestDialog().findViewById(R.id.photoview)));
        ShadowDialog.getLatestDialog().dismiss();
        // Tapping the business-qualification tab hides the picture list.
        tap(info.findViewById(R.id.business_qualification));
        assertEquals(View.GONE, pictures.getVisibility());

        // the phone button asks for CALL_PHONE; the answer reaches the dispatcher
        tap(info.findViewById(R.id.tv_main_phone));
        // The last permission request recorded by the shadow; its request code is replayed below
        // to simulate the user's answers.
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // The same denial is delivered twice, differing only in whether the app should show a
        // rationale.
        int[] denied = {PackageManager.PERMISSION_DENIED};
        // A denial while a rationale should still be shown gives only a toast.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, true);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idleUntil(() -> toasted("无法获得权限"));
        // A denial with no rationale to show, as after the user chose not to be asked again, opens
        // a dialog offering the settings screen instead.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE, false);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertNotNull(text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "进入设置"));

        // The permission is also granted at application level, so the granted result matches the
        // real permission state.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        Dialog call = ShadowDialog.getLatestDialog();
        assertNotNull(text(call.getWindow().getDecorView(), "01064701234"));
        // The call button starts ACTION_CALL with a tel: URI built from the service number.
        Intent dial = started(() -> call.findViewById(R.id.btn_call).performClick());
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:01064701234", dial.getDataString());
    }
}
