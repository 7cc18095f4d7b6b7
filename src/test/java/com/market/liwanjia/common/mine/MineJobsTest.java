/*
 * Robolectric tests of the Mine tab inside MainActivity: menu items that send a signed-out user to
 * LoginActivity, the screens and web-view URLs each item opens once signed in, the support dialog,
 * and the developer mode that a tap sequence unlocks. That mode leads to a capture viewer listing
 * the app's requests and expires two hours after the recorded unlock. Each test starts from
 * freshProcess with the started-activity queue cleared, and openMineTab clears it again after
 * switching tabs. That way nextStarted returns only what the tapped item started. Capture state
 * lives in the static BaseConfig.URL_NET_LOG and the preferences DEBUG_STATE and
 * DEBUG_HISTORY_TIME.
 */
package com.market.liwanjia.common.mine;

import static com.market.liwanjia.view.activity.login.AccountJobsTest.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.TestSupport;
import com.blankj.utilcode.util.SPStaticUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.debug.DeBugMsgActivity;
import com.market.liwanjia.common.debug.DebugActivity;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.TabChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.invate.InvatedActivity;
import com.market.liwanjia.view.activity.login.AccountJobsTest;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.mystart.MyStartActivity;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;
import com.market.liwanjia.view.activity.sugguest.SuggustActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.StandInServer;

/** The Mine tab: account state, its menu, and the hidden developer mode with the capture viewer. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Every item that needs a signed-in account; the about item is left out because it opens
     * without one.
     */
    private static final int[] GUARDED = {R.id.rl_mine_bdfw_btn, R.id.rl_mine_fjsj_btn, R.id.rl_mine_sc_btn,
            R.id.rl_mine_hy_btn, R.id.rl_mine_yqhy_btn, R.id.rl_mine_wdykt_btn, R.id.rl_mine_shdz_btn,
            R.id.rl_mine_wdsc_btn, R.id.rl_mine_xtsz_btn, R.id.rl_mine_zxfk_btn};

    @BeforeClass
    public static void startServer() {
        // The returned server is not kept; only the server being started matters here.
        TestSupport.server();
    }

    @Before
    public void signedOut() {
        TestSupport.freshProcess();
        AccountJobsTest.clockPastLastTap();
        // Drops starts left from setup so the first nextStarted in a test belongs to a tap.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Opens the app's main frame and switches to its third tab, "我的", the way the app does. */
    private static MainActivity openMineTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Posting TabChangeEvent(2) switches to the third tab; the test then idles until that
        // tab's login view exists.
        EventBus.getDefault().post(new TabChangeEvent(2));
        TestSupport.idleUntil(() -> main.findViewById(R.id.tv_mine_login) != null);
        // Cleared again because opening the main frame may start activities of its own.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        return main;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * idleFor(30) lets the click handler run before the queue is read; nextStarted gives null when
     * nothing was started, as the capture-off check relies on.
     */
    private static Intent tapAndSeeStarted(MainActivity main, int id) throws Exception {
        main.findViewById(id).performClick();
        TestSupport.idleFor(30);
        return nextStarted();
    }

    @Test
    public void signedOutEveryGuardedItemOpensLogin() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_mine_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_phone).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.btn_mine_kfz).getVisibility());
        for (int id : GUARDED) {
            Intent next = tapAndSeeStarted(main, id);
            // The resource entry name is the failure message, so a broken item is named.
            assertEquals(main.getResources().getResourceEntryName(id), LoginActivity.class.getName(),
                    next.getComponent().getClassName());
        }
        // the about page needs no sign-in
        assertEquals(BaseAPI.ABOUT_US,
                tapAndSeeStarted(main, R.id.rl_mine_gylwj_btn).getStringExtra(MyWebViewOneActivity.KEY_URL));
    }

    @Test
    public void signingInRedrawsTheTabAndItsMenuOpensEachScreen() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(LoginActivity.class.getName(),
                tapAndSeeStarted(main, R.id.tv_mine_login).getComponent().getClassName());
        // The already-open tab must redraw itself after sign-in; it is not reopened.
        AccountJobsTest.logIn("13812345678", "abc123");

        assertEquals(View.GONE, main.findViewById(R.id.tv_mine_login).getVisibility());
        // The number is shown masked, keeping the first three and last four digits.
        assertEquals("138****5678", text(main.getWindow().getDecorView(), R.id.tv_mine_phone));
        assertEquals("消费者", text(main.getWindow().getDecorView(), R.id.tv_mine_dl));
        assertEquals("三星会员", text(main.getWindow().getDecorView(), R.id.tv_mine_hy));

        String token = SPStaticUtils.getString(BaseConfig.USER_TOKEN);
        String auth = "?token=" + token + "&userId=1001";
        // Differs from auth only in the parameter spelling userid, which the mall-type items use.
        String authMall = "?token=" + token + "&userid=1001";
        // Each row pairs a menu id with either an Activity class, meaning that screen must start,
        // or a full URL, meaning the web view must start with exactly that KEY_URL.
        Object[][] menu = {
                {R.id.rl_mine_bdfw_btn, BaseAPI.My_ORDER_DETAIL + auth},
                {R.id.rl_mine_fjsj_btn, BaseAPI.NEAR_SHOP_ORDER + authMall},
                {R.id.rl_mine_sc_btn, BaseAPI.SHOP_ORDER + authMall},
                {R.id.rl_mine_hy_btn, BaseAPI.VIP_MEMBER + auth},
                {R.id.rl_mine_yqhy_btn, InvatedActivity.class},
                {R.id.rl_mine_wdykt_btn, BaseAPI.One_Card + auth + "&phone=13812345678"},
                {R.id.rl_mine_shdz_btn, AddressManagerActivity.class},
                {R.id.rl_mine_wdsc_btn, MyStartActivity.class},
                {R.id.rl_mine_xtsz_btn, SettingActivity.class},
                {R.id.rl_mine_zxfk_btn, SuggustActivity.class},
                {R.id.rl_mine_gylwj_btn, BaseAPI.ABOUT_US},
        };
        for (Object[] item : menu) {
            Intent next = tapAndSeeStarted(main, (Integer) item[0]);
            if (item[1] instanceof Class) {
                assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            } else {
                assertEquals(MyWebViewOneActivity.class.getName(), next.getComponent().getClassName());
                assertEquals(item[1], next.getStringExtra(MyWebViewOneActivity.KEY_URL));
            }
        }

        // contact support: with the call permission granted a tap shows the support dialog
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.findViewById(R.id.rl_mine_lxkf_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void developerModeOpensTheCaptureViewer() throws Exception {
        MainActivity main = openMineTab();
        View title = main.findViewById(R.id.tv_mine_title_name);
        View avatar = main.findViewById(R.id.tv_mine_tx);
        // Four avatar taps, five title taps, then four avatar taps leave the button hidden; the
        // fifth avatar tap of the last run, the fourteenth tap in all, unlocks it.
        for (int i = 0; i < 4; i++) {
            avatar.performClick();
            // Each tap idles 20 ms so the tab's click handling runs between taps.
            TestSupport.idleFor(20);
        }
        for (int i = 0; i < 5; i++) {
            title.performClick();
            TestSupport.idleFor(20);
        }
        for (int i = 0; i < 4; i++) {
            avatar.performClick();
            TestSupport.idleFor(20);
        }
        assertEquals(View.GONE, main.findViewById(R.id.btn_mine_kfz).getVisibility());
        avatar.performClick();
        TestSupport.idleFor(20);
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_mine_kfz).getVisibility());
        assertTrue(SPStaticUtils.getBoolean(BaseConfig.DEBUG_STATE, false));

        Intent debugIntent = tapAndSeeStarted(main, R.id.btn_mine_kfz);
        assertEquals(DebugActivity.class.getName(), debugIntent.getComponent().getClassName());
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, debugIntent).setup().get();
        assertEquals("否", text(debug.getWindow().getDecorView(), R.id.tv_debug_state));
        debug.findViewById(R.id.rl_debug_start).performClick();
        // A tap on the start row flips the shown state from "否" to "是".
        assertEquals("是", text(debug.getWindow().getDecorView(), R.id.tv_debug_state));

        // with capture on, a request of the app lands in the list
        BaseConfig.URL_NET_LOG.clear();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.tx_phone)).setText("13812345678");
        login.findViewById(R.id.tx_getcode).performClick();
        TestSupport.idleUntil(() -> BaseConfig.URL_NET_LOG.size() == 1);

        debug.findViewById(R.id.tv_debug_net).performClick();
        RecyclerView list = debug.findViewById(R.id.rlv_debug_recyclerview);
        TestSupport.idleUntil(() -> list.getChildCount() == 1);
        String row = ((TextView) list.getChildAt(0).findViewById(R.id.tv_debug_item_text)).getText().toString();
        // The row must begin with the method followed by two spaces and contain the request path
        // with its query.
        assertTrue(row, row.startsWith("GET  ") && row.contains("lwjwlkj/app/user/sendVerifyCode?phoneNumber=13812345678"));

        list.getChildAt(0).performClick();
        Intent msgIntent = nextStarted();
        assertEquals(DeBugMsgActivity.class.getName(), msgIntent.getComponent().getClassName());
        // DeBugMsgActivity is built from the very intent the row tap started, so its extras come
        // from the list row.
        DeBugMsgActivity msg = Robolectric.buildActivity(DeBugMsgActivity.class, msgIntent).setup().get();
        assertEquals("网络拦截", text(msg.getWindow().getDecorView(), R.id.tv_debug_item_msg_name));
        String body = text(msg.getWindow().getDecorView(), R.id.tv_debug_item_msg_body);
        assertTrue(body, body.contains("sendVerifyCode") && body.contains("验证码已发送"));

        // Delete must empty both the static log and the adapter already showing it.
        debug.findViewById(R.id.tv_debug_delete).performClick();
        assertTrue(BaseConfig.URL_NET_LOG.isEmpty());
        assertEquals(0, list.getAdapter().getItemCount());

        // A second tap turns capture off; Meta.NET_STATE must be false and nothing may start.
        debug.findViewById(R.id.rl_debug_start).performClick();
        assertFalse(Meta.NET_STATE);
        assertNull(nextStarted());

        // the developer button stays for two hours from the unlock the app recorded
        long unlocked = SPStaticUtils.getLong(BaseConfig.DEBUG_HISTORY_TIME);
        SPStaticUtils.put(BaseConfig.DEBUG_HISTORY_TIME, unlocked - Duration.ofMinutes(119).toMillis());
        assertEquals(View.VISIBLE, openMineTab().findViewById(R.id.btn_mine_kfz).getVisibility());
        SPStaticUtils.put(BaseConfig.DEBUG_HISTORY_TIME, unlocked - Duration.ofMinutes(121).toMillis());
        assertEquals(View.GONE, openMineTab().findViewById(R.id.btn_mine_kfz).getVisibility());
        // Read with a default of true, so a removed key would fail too: expiry must store false.
        assertFalse(SPStaticUtils.getBoolean(BaseConfig.DEBUG_STATE, true));
    }

    @Test
    public void developerModeUnlocksAgainAfterItExpired() throws Exception {
        // unlocked three hours ago, by the app's clock
        PublicMethod.setDebugMode(true);
        // setDebugMode(true) leaves an unlock time; the test moves it three hours back, past the
        // two-hour limit.
        SPStaticUtils.put(BaseConfig.DEBUG_HISTORY_TIME, SPStaticUtils.getLong(BaseConfig.DEBUG_HISTORY_TIME) - Duration.ofHours(3).toMillis());
        MainActivity main = openMineTab();
        assertEquals(View.GONE, main.findViewById(R.id.btn_mine_kfz).getVisibility());
        // Five title taps then five avatar taps, a different sequence from the first unlock test,
        // unlock the expired mode again.
        for (int i = 0; i < 10; i++) {
            main.findViewById(i < 5 ? R.id.tv_mine_title_name : R.id.tv_mine_tx).performClick();
            TestSupport.idleFor(20);
        }
        assertEquals(View.VISIBLE, main.findViewById(R.id.btn_mine_kfz).getVisibility());
        assertTrue(SPStaticUtils.getBoolean(BaseConfig.DEBUG_STATE, false));
    }
}
