/*
 * Drives MainActivity's frame under Robolectric against the local test server: tab switching by
 * tap and by posted events, the double back press, the count on the cart tab, the version check
 * with its update or stop dialog, the APK download run through UpdateDownloadService, and the
 * reaction to a dropped long connection. start stores a user in preferences before building the
 * activity, FrameApi and CartApi set what the server replies, and TestSupport.idleUntil and
 * idleFor wait for the asynchronous replies. tearDown resets both server data sets and takes any
 * built activity through pause, stop and destroy.
 */
package com.market.liwanjia.common;

import static com.TestSupport.lastToast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.TestSupport;
import com.blankj.utilcode.util.SPStaticUtils;
import com.market.bluetoothprinter.longconnect.LongConnectService;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.liwanjia.common.home.HomeFragment;
import com.market.liwanjia.common.mine.MineFragment;
import com.market.liwanjia.common.shoppingcart.ShoppingCartFragment;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.entry.UpdateEvent;
import com.market.liwanjia.event.ShoppingCartGoodsChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;
import com.market.update.UpdateDownloadService;
import com.market.update.weight.UpdateProgressDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.nio.file.Files;

import standin.CartApi;
import standin.FrameApi;
import standin.StandInServer;

/**
 * Main frame: tabs, cart badge, version check and update download, through MainActivity (the tab bar is
 * TabHost's own: see com.RealTabHost).
 */
@RunWith(RobolectricTestRunner.class)
public class FrameJobsTest {
    /**
     * Server path of the cart count request; count tallies calls to it to prove a signed-out check
     * sends none.
     */
    private static final String COUNT_PATH = "lwjwlkj/shopping/getShoppingCartProductNum";
    /**
     * Set once per class in startServer; count reads its recorded calls.
     */
    private static StandInServer server;
    /**
     * Controller from start, or null when a test never called it, which tearDown checks.
     */
    private ActivityController<MainActivity> main;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void freshProcess() {
        TestSupport.freshProcess();
    }

    @After
    public void tearDown() {
        // Clears offers, withdrawn APKs and carts so the next test starts from the server's
        // defaults.
        FrameApi.reset();
        CartApi.reset();
        if (main != null) {
            main.pause().stop().destroy();
        }
    }

    /**
     * -1 means signed out and stores an empty token; any other id gets token "token" + id, e.g.
     * start(81002) stores "token81002". Both are written before setup so the activity reads them
     * on its first resume.
     */
    private MainActivity start(int userId) {
        SPStaticUtils.put("USER_ID", userId);
        SPStaticUtils.put("USER_TOKEN", userId == -1 ? "" : "token" + userId);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        return main.get();
    }

    /**
     * Index 0 to 2 in the order home, cart, mine, as the tab-label assertions show.
     */
    private static View tab(MainActivity a, int index) {
        return ((TabHost) a.findViewById(R.id.tab)).getTabWidget().getChildTabViewAt(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for an update dialog newer than the one given (null: any). */
    private static Dialog nextUpdateDialog(final Dialog before) throws Exception {
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateProgressDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void tabsSwitchByTapAndByPostedEventAndBackAsksTwice() throws Exception {
        MainActivity a = start(-1);
        String[] names = {"首页", "购物车", "我的"};
        for (int i = 0; i < 3; i++) {
            assertEquals(names[i], text(tab(a, i), R.id.tv_tab_name));
            assertNotNull(tab(a, i).findViewById(R.id.iv_tab_image).getBackground());
        }
        FragmentManager fm = a.getSupportFragmentManager();
        Fragment home = fm.findFragmentByTag("首页");
        assertTrue(home instanceof HomeFragment && home.isVisible());
        assertTrue(tab(a, 0).findViewById(R.id.iv_tab_image).isSelected());

        tab(a, 2).performClick();
        // Lets the tab change take effect before fragment visibility is read.
        TestSupport.idleFor(100);
        Fragment mine = fm.findFragmentByTag("我的");
        assertTrue(mine instanceof MineFragment && mine.isVisible());
        assertTrue(home.isHidden());
        assertTrue(tab(a, 2).findViewById(R.id.iv_tab_image).isSelected());
        assertFalse(tab(a, 0).findViewById(R.id.iv_tab_image).isSelected());

        // another screen's bottom bar: reorders MainActivity to the front and posts TabChangeEvent
        PublicMethod.goBottpmNavigation(a, 1);
        TestSupport.idleFor(100);
        // The activity is brought to the front through a start intent, which the shadow records.
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fm.findFragmentByTag("购物车") instanceof ShoppingCartFragment);
        assertTrue(fm.findFragmentByTag("购物车").isVisible() && mine.isHidden());
        PublicMethod.goBottpmNavigation(a, 0);
        TestSupport.idleFor(100);
        // assertSame shows that returning to the first tab reuses the same HomeFragment instead of
        // building a new one.
        assertSame(home, fm.findFragmentByTag("首页"));
        assertTrue(home.isVisible() && fm.findFragmentByTag("购物车").isHidden());

        a.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The second press, right after the warning, finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void cartBadgeShowsTheCountOnResumeAndOnCartChange() throws Exception {
        CartApi.put(81002, 5001, 7);
        MainActivity a = start(81002);
        final TextView red = tab(a, 1).findViewById(R.id.tv_tab_red);
        TestSupport.idleUntil(() -> red.getVisibility() == View.VISIBLE && "7".equals(red.getText().toString()));
        // Only the cart tab carries a count; the first tab's red label stays gone.
        assertEquals(View.GONE, tab(a, 0).findViewById(R.id.tv_tab_red).getVisibility());

        CartApi.put(81002, 6001, 143);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleUntil(() -> "99+".equals(red.getText().toString()));
    }

    @Test
    public void cartBadgeRules() throws Exception {
        // Traced: 99 shows as "99"; one more of 6001 makes 100, which shows as "99+" once pause
        // and resume ask again.
        CartApi.put(81003, 5001, 99);
        MainActivity a = start(81003);
        final TextView red = tab(a, 1).findViewById(R.id.tv_tab_red);
        TestSupport.idleUntil(() -> red.getVisibility() == View.VISIBLE && "99".equals(red.getText().toString()));
        CartApi.put(81003, 6001, 1);
        main.pause().resume();
        TestSupport.idleUntil(() -> "99+".equals(red.getText().toString()));
        // no valid goods (its goods off the shelf: a count of 0) hides it
        CartApi.setGoodsState(5001, 100, false);
        CartApi.setGoodsState(6001, 30, false);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleUntil(() -> red.getVisibility() == View.GONE);
        CartApi.setGoodsState(6001, 30, true);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleUntil(() -> red.getVisibility() == View.VISIBLE && "1".equals(red.getText().toString()));
        // a user the server does not know: a non-200 reply hides it
        SPStaticUtils.put("USER_ID", 81999);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleUntil(() -> red.getVisibility() == View.GONE);
        SPStaticUtils.put("USER_ID", 81003);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleUntil(() -> red.getVisibility() == View.VISIBLE);
        // signed out: hidden, and nothing is asked of the server
        SPStaticUtils.put("USER_TOKEN", "");
        int asked = count(COUNT_PATH);
        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
        TestSupport.idleFor(200);
        assertEquals(View.GONE, red.getVisibility());
        assertEquals(asked, count(COUNT_PATH));
    }

    /**
     * Walks the server's call list while holding that list's own lock and returns how many entries
     * equal path.
     */
    private static int count(String path) {
        synchronized (server.calls) {
            int n = 0;
            for (String call : server.calls) {
                n += call.equals(path) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void newerVersionOpensTheUpdateDialogForcedWithoutItsLeftButton() throws Exception {
        FrameApi.offer("2.3.0", "新增自动打印;修复已知问题", false);
        start(-1);
        Dialog d = nextUpdateDialog(null);
        assertEquals("更新版本：2.3.0", text(d.getWindow().getDecorView(), R.id.tv_update_newverson_msg));
        assertEquals("新增自动打印\n修复已知问题", text(d.getWindow().getDecorView(), R.id.tv_update_content_msg));
        View later = d.findViewById(R.id.btn_update_cancel);
        assertEquals(View.VISIBLE, later.getVisibility());
        later.performClick();
        assertFalse(d.isShowing());

        FrameApi.offer("2.4.0", "必须更新", true);
        EventBus.getDefault().post(new UpdateEvent());
        Dialog forced = nextUpdateDialog(d);
        assertEquals("更新版本：2.4.0", text(forced.getWindow().getDecorView(), R.id.tv_update_newverson_msg));
        assertEquals(View.INVISIBLE, forced.findViewById(R.id.btn_update_cancel).getVisibility());
        assertEquals(View.VISIBLE, forced.findViewById(R.id.btn_update_confirm).getVisibility());
    }

    @Test
    public void versionComparisonSettingsCheckAndServerStop() throws Exception {
        SPStaticUtils.put("USER_PHONE", "13800081004");
        start(81004);
        TestSupport.idleFor(300);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpdateProgressDialog);
        // Settings' check with the installed version on offer (2.2.0)
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int toasts = ShadowToast.shownToastCount();
        settings.findViewById(R.id.item_layout_update).performClick();
        TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("已是最新版本", lastToast());

        // installed 2.2.0 against the offered version: numeric parts, trailing zeros ignored
        String[] offered = {"2.10.0", "2.2", "2.1.9", "2.2.0.1", "10"};
        boolean[] newer = {true, false, false, true, true};
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < offered.length; i++) {
            FrameApi.offer(offered[i], "说明", false);
            int shown = ShadowToast.shownToastCount();
            EventBus.getDefault().post(new UpdateEvent());
            if (newer[i]) {
                Dialog d = nextUpdateDialog(before);
                d.findViewById(R.id.btn_update_cancel).performClick();
                // The next newer offer must then bring a different dialog than this one.
                before = d;
            } else {
                TestSupport.idleUntil(() -> ShadowToast.shownToastCount() > shown);
                assertEquals(offered[i], "已是最新版本", lastToast());
                // An offer that is not newer opens nothing, so the latest dialog is still the one
                // from before.
                assertSame(offered[i], before, ShadowDialog.getLatestDialog());
            }
        }

        // the server says it is stopped: its notice only, even with a newer version on offer
        FrameApi.offer("3.0.0", "说明", true);
        // Server state "0": the stop notice, the dialog with image_eixt, shows instead of the
        // forced 3.0.0 offer, and after 300 ms neither another dialog nor a toast has followed.
        FrameApi.setSystemState("0");
        int shown = ShadowToast.shownToastCount();
        final Dialog last = before;
        EventBus.getDefault().post(new UpdateEvent());
        TestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != last);
        Dialog stop = ShadowDialog.getLatestDialog();
        assertNotNull(stop.findViewById(R.id.image_eixt));
        assertTrue(stop.isShowing());
        TestSupport.idleFor(300);
        assertSame(stop, ShadowDialog.getLatestDialog());
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    /** Taps "update" on the dialog and runs the service it starts; returns that dialog's progress bar. */
    private static ProgressBar download(Dialog d) throws Exception {
        // FileProvider caches each authority's roots in a static map that outlives the test which filled it (each test
        // has its own files directory on this host): forget them, as a new process would.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // Confirm swaps the button row for the progress layout and starts the service; Robolectric
        // only records the start, so the recorded intent is used here to create and run the
        // service.
        d.findViewById(R.id.btn_update_confirm).performClick();
        assertEquals(View.GONE, d.findViewById(R.id.ll_button).getVisibility());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_jindu_la).getVisibility());
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdateDownloadService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(UpdateDownloadService.class, service).create().startCommand(0, 1);
        return d.findViewById(R.id.pro_update_pro);
    }

    @Test
    public void updateDownloadsTheApkWithProgressAndOpensTheInstaller() throws Exception {
        FrameApi.offer("2.3.0", "新版本", true);
        start(-1);
        final Dialog d = nextUpdateDialog(null);
        ProgressBar progress = download(d);
        final Application app = RuntimeEnvironment.getApplication();
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = install.getData();
        assertEquals("com.market.liwanjia.newliwanjia.fileProvider", uri.getAuthority());
        assertEquals("/lwj_apk/ygshopkeeper.apk", uri.getPath());
        File apk = new File(app.getExternalFilesDir(null), ".lwj/ygshopkeeper.apk");
        assertArrayEquals(FrameApi.apk("2.3.0"), Files.readAllBytes(apk.toPath()));
        TestSupport.idleUntil(() -> !d.isShowing());
        assertTrue(progress.getProgress() > 0);
        assertTrue(text(d.getWindow().getDecorView(), R.id.tv_pro_jindu).endsWith("%"));
    }

    @Test
    public void failedDownloadClosesTheDialogAndLaterDownloadsStillRun() throws Exception {
        FrameApi.offer("2.3.1", "新版本", false);
        FrameApi.withdrawApk("2.3.1");
        start(-1);
        final Dialog d = nextUpdateDialog(null);
        download(d);
        TestSupport.idleUntil(() -> !d.isShowing());
        final Application app = RuntimeEnvironment.getApplication();
        assertNull(shadowOf(app).peekNextStartedActivity());

        FrameApi.offer("2.3.1", "新版本", false);
        EventBus.getDefault().post(new UpdateEvent());
        download(nextUpdateDialog(d));
        TestSupport.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void autoPrintDisconnectStopsTheLongConnectionStartedElsewhere() throws Exception {
        MainActivity a = start(-1);
        EventBus.getDefault().post(new LongConnectEvent(2, "长连接被中断"));
        TestSupport.idleUntil(() -> "自动打印与服务端断开连接！".equals(lastToast()));
        assertEquals(LongConnectService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
    }
}
