package com;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.SPStaticUtils;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.view.activity.login.entry.LoginBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import io.reactivex.observers.TestObserver;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.Callable;

import standin.StandInServer;

/** What the tests share: the stand-in server, and waiting for its replies to reach the main thread. */
public final class TestSupport {
    private TestSupport() {
    }

    /** The shared stand-in server; the app's config points at it (call before the application starts: @BeforeClass). */
    public static StandInServer server() {
        try {
            return StandInServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test as a new app process on a fresh install (@Before): what would outlive a test in the JVM's statics is
     * reset — utilcode's preferences object (kept from the first test's application), the screens of earlier tests
     * still subscribed to the default EventBus, and ButterKnife's tap gate (reopened by a main-looper post that the
     * host drops when a test ends).
     */
    public static void freshProcess() {
        SPStaticUtils.clear();
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
    }

    /** Signs in as the password login does (APIManager.appLogin, PublicMethod.addLoginInfo): a token the server holds live. */
    public static void signIn(String phone, String password) throws Exception {
        LoginBean bean = new LoginBean();
        bean.setName(phone);
        bean.setPassword(password);
        TestObserver<Loginentry> reply = new TestObserver<>();
        APIManager.getApiManagerInstance().appLogin(reply, bean);
        idleUntil(() -> reply.valueCount() == 1);
        PublicMethod.addLoginInfo(reply.values().get(0));
    }

    /** Runs the main looper until the condition holds (replies come from OkHttp's threads); fails after 5 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 5 s");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while, for replies that should change nothing. */
    public static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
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
}
