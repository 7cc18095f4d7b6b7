package com.market.liwanjia.common.home;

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
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.bertsir.zbar.QrManager;

import com.TestSupport;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.home.presenter.holder.HomePageTopHolder;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.common.nearbybusinesses.NearbyBusinessesActivity;
import com.market.liwanjia.common.search.SearchHotActivity;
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

import standin.HomeApi;
import standin.StandInServer;

/** The home tab (issue #9): home page, locate, scan and QR login, tiles, hot-sell items, banner taps. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static StandInServer server;
    private final List<AddressChangeEvent> addressEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onAddressChange(AddressChangeEvent event) {
        addressEvents.add(event);
    }

    // ---- what the other home-tab tests share ----

    /** Signs in as the login screen does (PublicMethod.addLoginInfo with the login reply). */
    public static void signIn(int userId) {
        PublicMethod.addLoginInfo(new Gson().fromJson("{\"code\":200,\"result\":{\"userId\":" + userId
                + ",\"token\":\"tk" + userId + "\",\"storeId\":\"\",\"autoPrint\":\"0\"}}", Loginentry.class));
    }

    public static void signOut() {
        SPStaticUtils.put("USER_TOKEN", "");
        SPStaticUtils.put("USER_ID", -1);
    }

    /** A stored location in Hangzhou's Xihu district, as a fix stores it. */
    public static void locateInXihu() {
        PublicMethod.addLocationData("330106", "0571", "浙江省杭州市西湖区文三路90号", "30.2597", "120.1300", "西湖区", "杭州市", "浙江省");
    }

    /** The text of the last toast: ToastUtils puts it in the toast's own view, Toast.makeText in the shadow. */
    public static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            text = message == null ? null : message.getText().toString();
        }
        return text;
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String url(Intent webView) {
        assertEquals(MyWebViewOneActivity.class.getName(), webView.getComponent().getClassName());
        return webView.getStringExtra(MyWebViewOneActivity.KEY_URL);
    }

    private static MainActivity home() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.hpf_recyclerView);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return activity;
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setLocationEnabled(true);
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void advance() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    // ---- jobs ----

    @Test
    public void homePageShowsItsPartsAndPagesTheHotSellList() throws Exception {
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
        assertEquals("附近商家", text(activity.findViewById(android.R.id.content), R.id.tv_homepage_sudoku_msg03));
        // page 1: the title row and 20 products two a row
        assertEquals(11, list.getAdapter().getItemCount());
        View first = row(list, 1);
        assertEquals("东北大米", text(first, R.id.home_hot_item_one_title));
        assertEquals("5kgx1", text(first, R.id.home_hot_item_one_disprice));
        assertEquals("￥59.80", text(first, R.id.item_home_hot_item_two_goods_price));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.home_hot_item_one_no).getVisibility());

        SmartRefreshLayout refresh = activity.findViewById(R.id.hpf_refreshLayout);
        assertTrue(refresh.autoLoadMore());
        advance();
        idleUntil(() -> list.getAdapter().getItemCount() == 14);
        assertEquals("德芙巧克力", text(row(list, 13), R.id.home_hot_item_one_title));
        assertEquals(View.INVISIBLE, row(list, 13).findViewById(R.id.rl_home_hot_item_two).getVisibility());
        // page 3 is empty: a no-data row, and load-more is off until a refresh
        assertTrue(refresh.autoLoadMore());
        advance();
        idleUntil(() -> list.getAdapter().getItemCount() == 15);
        advance();
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        advance();
        idleUntil(() -> list.getAdapter().getItemCount() == 11);
        advance();
        assertTrue(refresh.autoLoadMore());
    }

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
