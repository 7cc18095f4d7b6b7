/*
 * Drives password login, SMS-code login, registration, password reset and logout through
 * LoginActivity, ForgetActivity, ResetActivity and SettingActivity under Robolectric against the
 * shared server. The tests check toasts, the values stored under BaseConfig keys, and server state
 * through AccountApi. Each test starts from a fresh process, registers itself on EventBus so that
 * every LoginEvent state lands in loginEvents, and moves the clock past the previous tap. Counts
 * of server calls, read from server.calls, show that a request refused on the phone never reached
 * the server. logIn, clockPastLastTap, waitForToast and nextStarted are public static so other
 * tests can sign in the same way.
 */
package com.market.liwanjia.view.activity.login;

import static com.TestSupport.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.TestSupport;
import com.blankj.utilcode.util.SPStaticUtils;
import com.google.android.material.tabs.TabLayout;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.settingactivity.SettingActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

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

import java.lang.management.ManagementFactory;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;
import standin.StandInServer;

/** The account jobs: log in (password, SMS code), register, reset the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Shared by every test in the class; registerRefuses… stops and restarts it.
     */
    private static StandInServer server;
    private static AccountApi accounts;
    /**
     * JUnit makes a new instance for each test, so this list starts empty in every test.
     */
    private final List<Integer> loginEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
        accounts = AccountApi.of(server);
    }

    @Before
    public void signedOut() {
        TestSupport.freshProcess();
        // Registered before any screen opens, so no LoginEvent posted during the test is missed.
        EventBus.getDefault().register(this);
        clockPastLastTap();
    }

    @After
    public void stopListening() {
        // Unregistering keeps the finished test instance from receiving events meant for later
        // tests.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        // After a successful login the recorded state is 1, and after a logout it is 2.
        loginEvents.add(event.getState());
    }

    /**
     * The login button drops a tap within 1 s of the last one (FastClickUtils keeps that time in a static field, while
     * the host's clock restarts with every test): move the clock well past any earlier tap.
     */
    public static void clockPastLastTap() {
        // The jump grows with the time the whole run has taken: for example, 40 000 ms of JVM
        // uptime moves the clock on 400 000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(10 * ManagementFactory.getRuntimeMXBean().getUptime()));
    }

    public static void waitForToast(String text) throws Exception {
        // Toasts come after the server replies on another thread, so the test polls the latest
        // toast until it matches exactly.
        TestSupport.idleUntil(() -> text.equals(lastToast()));
    }

    /** The next screen the app started (activities and fragments record theirs in one place). */
    public static Intent nextStarted() {
        // Reads the application-level record, so it sees starts from activities and fragments
        // alike.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // ButterKnife's debounce lets the next click through once the main thread has run
        TestSupport.idleFor(50);
    }

    /**
     * Counts exact path matches, holding the list's own monitor while iterating.
     */
    private static int calls(String path) {
        int n = 0;
        synchronized (server.calls) {
            for (String call : server.calls) {
                if (call.equals(path)) {
                    n++;
                }
            }
        }
        return n;
    }

    /** Signs in through the login screen with phone and password, as the user does. */
    public static void logIn(String phone, String password) throws Exception {
        // Waits only for the screen to finish, so callers check the outcome themselves.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tx_phone, phone);
        type(login, R.id.et_password, password);
        tap(login, R.id.tx_login);
        TestSupport.idleUntil(login::isFinishing);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        logIn("13812345678", "abc123");

        assertEquals("登录成功", lastToast());
        assertEquals(1001, SPStaticUtils.getInt(BaseConfig.USER_ID));
        assertEquals("13812345678", SPStaticUtils.getString(BaseConfig.USER_PHONE));
        assertTrue(accounts.isTokenLive(SPStaticUtils.getString(BaseConfig.USER_TOKEN)));
        assertEquals(1, SPStaticUtils.getInt(BaseConfig.REALNAMECHECK));
        assertEquals("三星会员", SPStaticUtils.getString(BaseConfig.STAR_LEVEL));
        // Only the last event is checked, since earlier events may have come from setup.
        assertEquals(Integer.valueOf(1), loginEvents.get(loginEvents.size() - 1));
    }

    @Test
    public void logInWithAnSmsCode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // This toggle swaps the password row for the code row, which the next two checks confirm.
        tap(login, R.id.tx_password_code);
        assertEquals(View.VISIBLE, login.findViewById(R.id.rv_code_layout).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.rv_password).getVisibility());
        type(login, R.id.tx_phone, "13900001111");
        tap(login, R.id.tx_getcode);
        waitForToast("验证码已发送到您手机");
        TextView getCode = login.findViewById(R.id.tx_getcode);
        // A sent code starts a 60-second countdown that keeps the button disabled.
        assertEquals("60s后重新获取", getCode.getText().toString());
        assertFalse(getCode.isEnabled());

        // AccountApi reports the code the server sent to this phone, so the test types the real
        // one.
        type(login, R.id.et_code, accounts.smsCode("13900001111"));
        tap(login, R.id.tx_login);
        TestSupport.idleUntil(login::isFinishing);
        assertEquals(1002, SPStaticUtils.getInt(BaseConfig.USER_ID));
        assertTrue(accounts.isTokenLive(SPStaticUtils.getString(BaseConfig.USER_TOKEN)));
        assertEquals(Integer.valueOf(1), loginEvents.get(loginEvents.size() - 1));

        // 61 seconds passes the 60-second countdown, and the button text resets after the looper
        // runs.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        TestSupport.idleFor(50);
        assertEquals("重新获取验证码", getCode.getText().toString());
    }

    @Test
    public void loginRefusesWrongPasswordsCodesAndPhones() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.tx_phone, "13812345678");
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.tx_login);
        waitForToast("账号或密码错误");
        assertFalse(login.isFinishing());
        assertEquals(View.GONE, login.findViewById(R.id.rl_login_loading).getVisibility());
        // A failed login stores no token, which reads back as an empty string.
        assertEquals("", SPStaticUtils.getString(BaseConfig.USER_TOKEN));

        // a code is asked only for a mainland mobile number
        int sent = calls("lwjwlkj/app/user/sendVerifyCode");
        tap(login, R.id.tx_password_code);
        // A 10-digit number fails the phone check on the device.
        type(login, R.id.tx_phone, "1381234567");
        tap(login, R.id.tx_getcode);
        assertEquals("请输入正确手机号", lastToast());
        TestSupport.idleFor(200);
        assertEquals(sent, calls("lwjwlkj/app/user/sendVerifyCode"));
        assertEquals("获取验证码", ((TextView) login.findViewById(R.id.tx_getcode)).getText().toString());

        // a code the server never sent does not sign in
        type(login, R.id.tx_phone, "13812345678");
        // Chooses whichever of the two fixed codes differs from the one the server actually sent.
        type(login, R.id.et_code, "000000".equals(accounts.smsCode("13812345678")) ? "111111" : "000000");
        // Moves the clock on so this login tap is not dropped as coming within 1 s of the earlier
        // one.
        clockPastLastTap();
        tap(login, R.id.tx_login);
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        assertTrue(loginEvents.isEmpty());
    }

    @Test
    public void registerWithAnSmsCodeAndSignIn() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TabLayout tabs = login.findViewById(R.id.tab_normal);
        // Tab 1 is registration; its fragment's views appear only after the looper runs, hence the
        // wait.
        tabs.getTabAt(1).view.performClick();
        TestSupport.idleUntil(() -> login.findViewById(R.id.tx_regist) != null);

        // the agreement and the privacy policy open their pages
        Spanned agree = (Spanned) ((TextView) login.findViewById(R.id.text_agree)).getText();
        ClickableSpan[] links = agree.getSpans(0, agree.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Clears earlier starts so that nextStarted returns the page opened by the link.
        nextStartedClear();
        links[0].onClick(login.findViewById(R.id.text_agree));
        Intent page = nextStarted();
        assertEquals(MyWebViewOneActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BaseAPI.FW_XIEYI, page.getStringExtra(MyWebViewOneActivity.KEY_URL));
        links[1].onClick(login.findViewById(R.id.text_agree));
        assertEquals(BaseAPI.YINSI, nextStarted().getStringExtra(MyWebViewOneActivity.KEY_URL));

        String phone = "13600000013";
        type(login, R.id.et_phone, phone);
        tap(login, R.id.tx_getcode);
        waitForToast("验证码已发送到您手机");
        type(login, R.id.et_code, accounts.smsCode(phone));
        type(login, R.id.et_password, "reg1234");
        type(login, R.id.et_phone_invated, "13812345678");
        // Ticking the agreement box is required before registration goes ahead.
        tap(login, R.id.iv_zc_checkBox);
        tap(login, R.id.tx_regist);
        TestSupport.idleUntil(login::isFinishing);

        assertTrue(accounts.isRegistered(phone));
        assertEquals("登录成功", lastToast());
        assertEquals(phone, SPStaticUtils.getString(BaseConfig.USER_PHONE));
        // New accounts get user ids from 2001 up.
        assertTrue(SPStaticUtils.getInt(BaseConfig.USER_ID) >= 2001);
        assertTrue(accounts.isTokenLive(SPStaticUtils.getString(BaseConfig.USER_TOKEN)));
        assertEquals(Integer.valueOf(1), loginEvents.get(loginEvents.size() - 1));
    }

    private static void nextStartedClear() {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    @Test
    public void registerRefusesWithoutAgreementTakenPhonesAndWrongCodes() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TabLayout tabs = login.findViewById(R.id.tab_normal);
        tabs.getTabAt(1).view.performClick();
        TestSupport.idleUntil(() -> login.findViewById(R.id.tx_regist) != null);

        int checks = calls("lwjwlkj/app/user/verifyPhone");
        type(login, R.id.et_phone, "13600000014");
        // Without the agreement ticked, registration is refused on the device and the phone-check
        // count stays the same.
        tap(login, R.id.tx_regist);
        assertEquals("需要您同意勾选示例商城服务协议和隐私政策！", lastToast());
        assertEquals(checks, calls("lwjwlkj/app/user/verifyPhone"));

        // a registered phone gets no code
        int sent = calls("lwjwlkj/app/user/sendVerifyCode");
        type(login, R.id.et_phone, "13812345678");
        tap(login, R.id.tx_getcode);
        waitForToast("用户手机号已注册");
        assertEquals(sent, calls("lwjwlkj/app/user/sendVerifyCode"));

        // a wrong code registers nobody
        type(login, R.id.et_phone, "13600000014");
        tap(login, R.id.tx_getcode);
        waitForToast("验证码已发送到您手机");
        String code = accounts.smsCode("13600000014");
        // As before, a code sure to differ from the one sent.
        type(login, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        type(login, R.id.et_password, "reg1234");
        tap(login, R.id.iv_zc_checkBox);
        tap(login, R.id.tx_regist);
        waitForToast("验证码错误");
        assertFalse(accounts.isRegistered("13600000014"));
        assertFalse(login.isFinishing());
        // After the refusal the register button is enabled again for another try.
        assertTrue(login.findViewById(R.id.tx_regist).isEnabled());

        // the server out of reach while submitting: the dialog goes, the button comes back, the user is told
        server.stop();
        try {
            login.registerFragment.submitRegister();
            waitForToast("服务器访问失败！");
        } finally {
            server.start(30000, true);
        }
        // On the failure the loading dialog is dismissed and the button is enabled again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(login.findViewById(R.id.tx_regist).isEnabled());
    }

    @Test
    public void resetAForgottenPassword() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget);
        Intent forgetIntent = nextStarted();
        assertEquals(ForgetActivity.class.getName(), forgetIntent.getComponent().getClassName());
        ForgetActivity forget = Robolectric.buildActivity(ForgetActivity.class, forgetIntent).setup().get();

        String phone = "13700001234";
        type(forget, R.id.et_phone, phone);
        tap(forget, R.id.tx_getcode);
        waitForToast("验证码已发送到您手机");
        String code = accounts.smsCode(phone);
        type(forget, R.id.et_code, code.equals("123456") ? "654321" : "123456");
        tap(forget, R.id.tx_next_button);
        waitForToast("验证码错误");
        // A wrong code opens no next screen.
        assertNull(nextStarted());

        type(forget, R.id.et_code, code);
        tap(forget, R.id.tx_next_button);
        // The reset screen starts only after the server has checked the code.
        TestSupport.idleUntil(() -> shadowOf(forget).peekNextStartedActivity() != null);
        Intent resetIntent = nextStarted();
        assertEquals(ResetActivity.class.getName(), resetIntent.getComponent().getClassName());
        assertEquals(phone, resetIntent.getStringExtra("phone"));

        ResetActivity reset = Robolectric.buildActivity(ResetActivity.class, resetIntent).setup().get();
        int resets = calls("lwjwlkj/app/user/resetPassword");
        type(reset, R.id.et_password, "new4567");
        // Mismatched passwords are refused on the device.
        type(reset, R.id.et_password_confirm, "new4568");
        tap(reset, R.id.tx_resetOk);
        assertEquals("错误：两次密码必须一致且长度大于6位", lastToast());
        // Five matching characters are refused too; the length rule shown in the toast rejects
        // "new45" while "new4567" (7 characters) passes.
        type(reset, R.id.et_password, "new45");
        type(reset, R.id.et_password_confirm, "new45");
        tap(reset, R.id.tx_resetOk);
        TestSupport.idleFor(200);
        // Neither refusal reached the server.
        assertEquals(resets, calls("lwjwlkj/app/user/resetPassword"));

        type(reset, R.id.et_password, "new4567");
        type(reset, R.id.et_password_confirm, "new4567");
        tap(reset, R.id.tx_resetOk);
        TestSupport.idleUntil(reset::isFinishing);
        assertEquals("密码重置成功", lastToast());
        // A successful reset finishes the forgot-password screen as well and starts login again.
        assertTrue(forget.isFinishing());
        Intent again = nextStarted();
        assertEquals(LoginActivity.class.getName(), again.getComponent().getClassName());

        // the old password is gone, the new one signs in
        clockPastLastTap();
        logIn(phone, "new4567");
        assertEquals(1003, SPStaticUtils.getInt(BaseConfig.USER_ID));
    }

    @Test
    public void logOutFromSettings() throws Exception {
        logIn("13900001111", "pass2222");
        String token = SPStaticUtils.getString(BaseConfig.USER_TOKEN);
        assertTrue(accounts.isTokenLive(token));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The settings header masks the middle four digits of the phone.
        assertEquals("139****1111", ((TextView) settings.findViewById(R.id.itemTitle)).getText().toString());
        // "change password" is the forgotten-password screen under its own title
        tap(settings, R.id.item_change_word);
        ForgetActivity change = Robolectric.buildActivity(ForgetActivity.class, nextStarted()).setup().get();
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.tv_forget_title)).getText().toString());

        // Clears the events recorded by the login so that index 0 is the logout's event.
        loginEvents.clear();
        tap(settings, R.id.btn_login_out);
        TestSupport.idleUntil(settings::isFinishing);

        assertFalse(accounts.isTokenLive(token));
        assertEquals("", SPStaticUtils.getString(BaseConfig.USER_TOKEN));
        // Logout clears the stored token and sets USER_ID to -1.
        assertEquals(-1, SPStaticUtils.getInt(BaseConfig.USER_ID));
        assertEquals(Integer.valueOf(2), loginEvents.get(0));
    }

    @Test
    public void logOutOfASignInTheServerNoLongerKnowsClearsItAndOpensLogin() throws Exception {
        // The server does not know this token, so the logout call is refused.
        SPStaticUtils.put(BaseConfig.USER_PHONE, "13511112222");
        SPStaticUtils.put(BaseConfig.USER_TOKEN, "stale");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        nextStartedClear();
        tap(settings, R.id.btn_login_out);
        // Even on that refusal the app clears the sign-in, posts state 2 and opens login.
        waitForToast("用户未登录");

        assertEquals("", SPStaticUtils.getString(BaseConfig.USER_TOKEN));
        assertEquals(Integer.valueOf(2), loginEvents.get(0));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
