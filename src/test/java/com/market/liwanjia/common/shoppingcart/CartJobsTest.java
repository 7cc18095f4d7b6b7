package com.market.liwanjia.common.shoppingcart;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.TestSupport;
import com.google.gson.Gson;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.MyFragmentTabHost;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.CartApi;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CartJobsTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void server() {
        TestSupport.server();
    }

    @After
    public void close() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    // ---- helpers shared with the other cart-area tests ----

    /** Signs in as the login screens do (PublicMethod.addLoginInfo with the login reply). */
    public static void signIn(int userId) {
        PublicMethod.addLoginInfo(new Gson().fromJson("{\"code\":200,\"result\":{\"userId\":" + userId
                + ",\"token\":\"t" + userId + "\",\"storeId\":\"\",\"starLevel\":\"\",\"identity\":\"\",\"autoPrint\":\"0\"}}",
                Loginentry.class));
    }

    /** Runs the main looper with the clock moving (layout passes, the 300 ms loading overlay). */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
    }

    /** The shown TextView under root whose text is text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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

    /** The MainActivity's cart tab, opened by its tab button. */
    private View cartTab() throws Exception {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity a = c.get();
        MyFragmentTabHost host = a.findViewById(R.id.tab);
        host.setCurrentTab(1);
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("购物车") != null
                && a.getSupportFragmentManager().findFragmentByTag("购物车").getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag("购物车").getView();
    }

    /** The list row showing name. */
    private static View row(View cart, String name) {
        settle();
        View v = text(cart.findViewById(R.id.expandableListView), name);
        assertNotNull("no row " + name, v);
        while (!(v.getParent() instanceof ExpandableListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    @Test
    public void cartTabShowsTheUsersCartByShop() throws Exception {
        signIn(71001);
        CartApi.put(71001, 5001, 2);
        CartApi.put(71001, 5002, 1);
        CartApi.put(71001, 6001, 1);
        CartApi.put(71001, 5003, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "鲜果时光") != null);
        settle();
        assertNotNull(text(cart, "好邻居超市（望京店）"));
        assertNotNull(text(row(cart, "可口可乐 330ml"), "¥3.5"));
        assertNotNull(text(row(cart, "农夫山泉 550ml"), "¥1.5"));
        assertNotNull(text(cart, "乐事薯片 原味"));
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_shopping_cart_money_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_loading_layout).getVisibility());
        assertEquals("¥0.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
    }
}
