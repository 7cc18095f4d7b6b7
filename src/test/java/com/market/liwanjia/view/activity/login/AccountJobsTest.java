package com.market.liwanjia.view.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.TestSupport;
import com.blankj.utilcode.util.SPStaticUtils;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.newliwanjia.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.AccountApi;
import standin.StandInServer;

/** The account jobs of issue 13: log in (password, SMS code), register, reset the password, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static StandInServer server;
    private static AccountApi accounts;
    private final List<Integer> loginEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
        accounts = AccountApi.of(server);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
        // the app drops a tap within 1 s of the last one (FastClickUtils); each test starts on a fresh clock
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onLogin(LoginEvent event) {
        loginEvents.add(event.getState());
    }

    /** The text of the last toast: ToastUtils puts it in the toast's own view, Toast.makeText in the shadow. */
    static String lastToast() {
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

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        type(root, R.id.tx_phone, "13812345678");
        type(root, R.id.et_password, "abc123");
        root.findViewById(R.id.tx_login).performClick();
        TestSupport.idleUntil(() -> activity.isFinishing());

        assertEquals("登录成功", lastToast());
        assertEquals(1001, SPStaticUtils.getInt(BaseConfig.USER_ID));
        assertEquals("13812345678", SPStaticUtils.getString(BaseConfig.USER_PHONE));
        assertTrue(accounts.isTokenLive(SPStaticUtils.getString(BaseConfig.USER_TOKEN)));
        assertEquals(1, SPStaticUtils.getInt(BaseConfig.REALNAMECHECK));
        assertEquals("三星会员", SPStaticUtils.getString(BaseConfig.STAR_LEVEL));
        assertEquals(Integer.valueOf(1), loginEvents.get(loginEvents.size() - 1));
    }
}
