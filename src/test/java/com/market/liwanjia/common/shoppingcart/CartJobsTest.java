/*
 * Robolectric tests of the shopping cart on a tall 400 by 1400 dp screen, run against the shared
 * test server. The cart is shown either as the main screen's tab or as its own activity. Each test
 * signs a user in, seeds the server cart through CartApi, opens the cart and drives it by taps. It
 * then checks totals, rows, toasts, dialogs, started activities, and the server's cart contents or
 * call log. tap and row run the main looper afterwards, because clicks, layout and replies need
 * posted work to run. Every activity a test builds is recorded and torn down after the test.
 */
package com.market.liwanjia.common.shoppingcart;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.TestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.adapter.ShoppingCartAdapter;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.event.ShoppingCartGoodsUpdateDataEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.MyFragmentTabHost;
import com.market.liwanjia.view.activity.near.MarketIndexActivity;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import standin.CartApi;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CartJobsTest {
    /**
     * Controllers of the activities a test builds itself (the main screen in cartTab, the market
     * screen, the cart screen); close tears them down so nothing from one test stays alive into
     * the next.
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
        // Runs each controller through pause, stop and destroy in that order, so the normal
        // lifecycle callbacks run.
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    // ---- helpers shared with the other cart-area tests ----

    /** Signs in as the login screens do (PublicMethod.addLoginInfo with the login reply). */
    public static void signIn(int userId) {
        // The JSON mirrors a login reply; the token is "t" plus the id, so user 71004 gets token
        // t71004, which the pay and store URL checks below depend on.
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
        // Searches depth-first in child order and returns the first match; a view that is not
        // shown (gone, invisible or under a hidden parent) never matches, so text that exists only
        // in a hidden layout reads as absent.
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

    /** Whether a toast with this text was shown (ToastUtils puts the text in the toast's own view). */
    public static boolean toasted(String text) {
        // Either kind of toast counts, so the check holds whichever way the app shows the message.
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, android.R.id.message);
    }

    /** The MainActivity's cart tab, opened by its tab button. */
    private View cartTab() throws Exception {
        // setup takes the activity through create, start and resume before the tab is switched.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        opened.add(c);
        MainActivity a = c.get();
        MyFragmentTabHost host = a.findViewById(R.id.tab);
        // Index 1 is the cart tab; its fragment and view only exist after the looper runs, so the
        // wait checks both that the fragment is found under its tag and that its view has been
        // made.
        host.setCurrentTab(1);
        idleUntil(() -> a.getSupportFragmentManager().findFragmentByTag("购物车") != null
                && a.getSupportFragmentManager().findFragmentByTag("购物车").getView() != null);
        return a.getSupportFragmentManager().findFragmentByTag("购物车").getView();
    }

    /** The row of a list (a RecyclerView's, a ListView's) under root that shows text. */
    public static View rowOf(View root, String text) {
        // Fails an assertion first if no shown view has the text, then walks up from the match to
        // the child directly under the nearest RecyclerView or AbsListView, which is the row.
        View v = text(root, text);
        assertNotNull("no row " + text, v);
        while (!(v.getParent() instanceof RecyclerView) && !(v.getParent() instanceof AbsListView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The list row showing name. */
    private static View row(View cart, String name) {
        // Settles first so the expandable list has laid out its current data; the walk stops at
        // the direct child of the ExpandableListView, which serves group rows and child rows
        // alike.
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
        // No line starts selected, so the total is zero even though four lines were loaded.
        assertEquals("¥0.00", ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString());
        // Tapping the goods area of a child row opens a web page whose URL ends with the shop
        // (merchantId 301) and the sku id.
        Intent page = started(() -> row(cart, "可口可乐 330ml").findViewById(R.id.rl_shopping_cart_child_jump_item).performClick());
        assertTrue(page.getStringExtra(MyWebViewOneActivity.KEY_URL).endsWith("&merchantId=301&refSkuId=5001"));
    }

    private static String total(View cart) {
        return ((TextView) cart.findViewById(R.id.tv_total_price)).getText().toString();
    }

    /** A tap, then the main looper runs on (ButterKnife takes the next tap only after its posted re-enable). */
    public static void tap(View v) {
        v.performClick();
        settle();
    }

    private static void click(View row, int id) {
        tap(row.findViewById(id));
    }

    /** The next activity the app starts after action (those started before are dropped). */
    public static Intent started(Runnable action) throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Drains every earlier start first, so an activity started before action cannot be taken
        // for the one action starts; it then waits until a new start is queued and returns it.
        while (app.getNextStartedActivity() != null) {
            app.getNextStartedActivity();
        }
        action.run();
        idleUntil(() -> app.peekNextStartedActivity() != null);
        return app.getNextStartedActivity();
    }

    @Test
    public void selectionTotalAndQuantityRules() throws Exception {
        signIn(71002);
        CartApi.put(71002, 5001, 2);
        CartApi.put(71002, 5002, 1);
        CartApi.put(71002, 6001, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "红富士苹果") != null);
        ImageView all = cart.findViewById(R.id.iv_select_all);

        // Worked totals: cola is 2 × ¥3.5 = ¥7.00; checking its shop adds water 1 × ¥1.5 for
        // ¥8.50; select all adds the apples for ¥15.30, so the apple line is ¥6.80; unchecking the
        // apples returns to ¥8.50.
        click(row(cart, "可口可乐 330ml"), R.id.rl_shopping_cart_child_check);
        assertEquals("¥7.00", total(cart));
        click(row(cart, "好邻居超市（望京店）"), R.id.rl_shopping_cart_group_check);
        assertEquals("¥8.50", total(cart));
        tap(cart.findViewById(R.id.ll_select_all));
        assertEquals("¥15.30", total(cart));
        // The select-all ImageView keeps its state as a Boolean tag: true after select all, false
        // again once one line is unchecked.
        assertEquals(true, all.getTag());
        click(row(cart, "红富士苹果"), R.id.rl_shopping_cart_child_check);
        assertEquals("¥8.50", total(cart));
        assertEquals(false, all.getTag());

        // + sets the new count on the server; the stock (3) limits it
        click(row(cart, "农夫山泉 550ml"), R.id.tv_shopping_cart_child_increase);
        // Each + waits on the total, because the count changes only after the server accepts it;
        // water at 2 adds ¥3.00 for ¥10.00, and at 3 it reaches ¥11.50.
        idleUntil(() -> "¥10.00".equals(total(cart)));
        assertEquals(2, (int) CartApi.contents(71002).get(5002));
        click(row(cart, "农夫山泉 550ml"), R.id.tv_shopping_cart_child_increase);
        idleUntil(() -> "¥11.50".equals(total(cart)));
        // A fourth unit would exceed the stock of 3, so the server count, the row's number and the
        // total all stay as they were.
        click(row(cart, "农夫山泉 550ml"), R.id.tv_shopping_cart_child_increase);
        idleUntil(() -> toasted("库存不足！"));
        settle();
        assertEquals(3, (int) CartApi.contents(71002).get(5002));
        assertEquals("3", ((TextView) row(cart, "农夫山泉 550ml").findViewById(R.id.tv_shopping_cart_child_goods_Num)).getText().toString());
        assertEquals("¥11.50", total(cart));

        // − never goes below 1
        int calls = TestSupport.server().calls.size();
        click(row(cart, "红富士苹果"), R.id.tv_shopping_cart_child_reduce);
        idleUntil(() -> toasted("商品不能再减少了"));
        assertEquals(calls, TestSupport.server().calls.size());
        // Cola goes from 2 to 1; the total becomes cola ¥3.5 plus water 3 × ¥1.5 = ¥8.00, with the
        // apples still unchecked.
        click(row(cart, "可口可乐 330ml"), R.id.tv_shopping_cart_child_reduce);
        idleUntil(() -> CartApi.contents(71002).get(5001) == 1);
        idleUntil(() -> "¥8.00".equals(total(cart)));
    }

    @Test
    public void aCountTheServerRefusesIsNotKept() throws Exception {
        signIn(71008);
        // put returns the cart line id, which the direct delete below needs.
        int line = CartApi.put(71008, 5002, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "农夫山泉 550ml") != null);
        // the line is deleted elsewhere (another device): the server refuses the new count
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url(TestSupport.server().root() + "lwjwlkj/shopping/delShoppingcardproduct/" + line + "/71008").build()).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
        click(row(cart, "农夫山泉 550ml"), R.id.tv_shopping_cart_child_increase);
        idleUntil(() -> toasted("添加商品失败：500"));
        // Selecting all afterwards shows the count kept at 1 and the total at one water, ¥1.50,
        // instead of the refused 2.
        tap(cart.findViewById(R.id.ll_select_all));
        assertEquals("1", ((TextView) row(cart, "农夫山泉 550ml").findViewById(R.id.tv_shopping_cart_child_goods_Num)).getText().toString());
        assertEquals("¥1.50", total(cart));
    }

    @Test
    public void shopsThatComeWithoutGoodsAddNothingAndAreDeletedHere() throws Exception {
        signIn(71009);
        CartApi.put(71009, 5002, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "农夫山泉 550ml") != null);
        // the fragment's list as the server's reply gave it, with one shop without a list and one with an empty one
        Object fragment = ((MainActivity) opened.get(0).get()).getSupportFragmentManager().findFragmentByTag("购物车");
        List<ShoppingCarNewDataBean.ResultBean.ProductListBean> groups = ReflectionHelpers.getField(fragment, "mShoppingCartDataList");
        groups.add(new Gson().fromJson("{\"shoppingName\":\"空店甲\"}", ShoppingCarNewDataBean.ResultBean.ProductListBean.class));
        groups.add(new Gson().fromJson("{\"shoppingName\":\"空店乙\",\"shoppingList\":[]}", ShoppingCarNewDataBean.ResultBean.ProductListBean.class));
        ExpandableListView list = cart.findViewById(R.id.expandableListView);
        ((ShoppingCartAdapter) list.getExpandableListAdapter()).setData(groups);
        settle();
        assertNotNull(text(cart, "空店甲"));
        // With the empty shops present, select all still totals only the water, ¥1.50; the second
        // tap clears the selection again.
        tap(cart.findViewById(R.id.ll_select_all));
        assertEquals("¥1.50", total(cart));
        tap(cart.findViewById(R.id.ll_select_all));
        // Checking the two empty shops selects nothing with a price, so the total stays ¥0.00.
        click(row(cart, "空店甲"), R.id.rl_shopping_cart_group_check);
        click(row(cart, "空店乙"), R.id.rl_shopping_cart_group_check);
        assertEquals("¥0.00", total(cart));

        // Deleting with only the empty shops selected removes them from the list locally; the
        // unchanged call count shows that no request was sent, and the water line stays.
        int calls = TestSupport.server().calls.size();
        tap(cart.findViewById(R.id.tv_titlebar_right));
        tap(cart.findViewById(R.id.btn_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        idleUntil(() -> text(cart, "空店乙") == null);
        assertNull(text(cart, "空店甲"));
        assertNotNull(text(cart, "农夫山泉 550ml"));
        assertEquals(calls, TestSupport.server().calls.size());
    }

    @Test
    public void editModeDeletesTheSelectedAndTheFooterClearsInvalidGoods() throws Exception {
        signIn(71003);
        CartApi.put(71003, 5001, 1);
        CartApi.put(71003, 6001, 1);
        CartApi.put(71003, 5003, 2);
        View cart = cartTab();
        idleUntil(() -> text(cart, "红富士苹果") != null);

        // The title bar's right text toggles edit mode, where the delete button replaces the order
        // button; with nothing selected, delete only shows a toast.
        TextView edit = cart.findViewById(R.id.tv_titlebar_right);
        tap(edit);
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.btn_order).getVisibility());
        tap(cart.findViewById(R.id.btn_delete));
        idleUntil(() -> toasted("请选择要删除的商品"));

        click(row(cart, "可口可乐 330ml"), R.id.rl_shopping_cart_child_check);
        tap(cart.findViewById(R.id.btn_delete));
        // The latest dialog's confirm button accepts the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        idleUntil(() -> text(cart, "可口可乐 330ml") == null);
        assertNotNull(text(cart, "红富士苹果"));

        // The footer button clears the invalid goods; after the cola was deleted, the server cart
        // holds only the apples, one unit.
        tap(cart.findViewById(R.id.tv_clear_foot));
        idleUntil(() -> cart.findViewById(R.id.ll_foot).getVisibility() == View.GONE);
        assertEquals("{6001=1}", CartApi.contents(71003).toString());

        // goods gone invalid since: a second clear sends only their line
        int line = CartApi.put(71003, 5004, 1);
        EventBus.getDefault().post(new ShoppingCartGoodsUpdateDataEvent());
        idleUntil(() -> cart.findViewById(R.id.ll_foot).getVisibility() == View.VISIBLE);
        tap(cart.findViewById(R.id.tv_clear_foot));
        idleUntil(() -> cart.findViewById(R.id.ll_foot).getVisibility() == View.GONE);
        assertTrue(TestSupport.server().calls.contains("lwjwlkj/shopping/delShoppingcardproduct/" + line + "/71003"));

        // then deleting the last goods leaves the empty cart
        tap(edit);
        click(row(cart, "红富士苹果"), R.id.rl_shopping_cart_child_check);
        tap(cart.findViewById(R.id.btn_delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm).performClick();
        // Deleting the last valid good shows the empty-cart layout, and the server cart is empty
        // as well.
        idleUntil(() -> cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(CartApi.contents(71003).isEmpty());
    }

    /** Adds a default address to the user's address book, as the address screen sends it. */
    private static void addAddress(int userId, String areaCode) throws Exception {
        // Builds the JSON body the address screen sends; defaultFlag "1" marks it as the default,
        // and areaCode may be passed as null to make an address without its area.
        JsonObject a = new JsonObject();
        a.addProperty("suId", userId);
        a.addProperty("contactName", "李四");
        a.addProperty("contactTell", "13800007100");
        a.addProperty("defaultFlag", "1");
        a.addProperty("areaCode", areaCode);
        Request post = new Request.Builder().url(TestSupport.server().root() + "lwjwlkj/lsOrder/addSysShippingAddress")
                .post(RequestBody.create(MediaType.parse("application/json"), a.toString())).build();
        try (Response r = new OkHttpClient().newCall(post).execute()) {
            assertTrue(r.body().string().contains("\"code\":200"));
        }
    }

    @Test
    public void checkoutChecksTheDefaultAddressThenOpensThePayPage() throws Exception {
        signIn(71004);
        int line = CartApi.put(71004, 5001, 1);
        CartApi.put(71004, 6001, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "红富士苹果") != null);

        // Ordering with nothing selected only shows a toast.
        tap(cart.findViewById(R.id.btn_order));
        idleUntil(() -> toasted("请选择要购买的商品！"));

        click(row(cart, "可口可乐 330ml"), R.id.rl_shopping_cart_child_check);
        tap(cart.findViewById(R.id.btn_order));
        // With a line selected but no address saved, ordering shows a prompt dialog whose confirm
        // button opens the address manager.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(text(prompt.getWindow().getDecorView(), "请完善收货地址信息！"));
        Intent address = started(() -> prompt.findViewById(R.id.tv_logout_confirm).performClick());
        assertEquals(AddressManagerActivity.class.getName(), address.getComponent().getClassName());

        // a default address without its area (picked on the map) is not enough either
        addAddress(71004, null);
        tap(cart.findViewById(R.id.btn_order));
        // Waits for a new dialog, not the earlier prompt, to be showing, then dismisses it with
        // its cancel button.
        idleUntil(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_cancel));
        addAddress(71004, "110105001001");
        // With a complete default address, ordering opens the pay page directly.
        Intent page = started(() -> cart.findViewById(R.id.btn_order).performClick());
        assertEquals(MyWebViewOneActivity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra(MyWebViewOneActivity.KEY_URL);
        // The URL starts with the pay address, the token and the user id from signIn, and ends
        // with the selected sku, type 2 and the cart line id that put returned.
        assertTrue(url, url.startsWith(BaseAPI.PAY_URL + "?token=t71004&userid=71004"));
        assertTrue(url, url.endsWith("&productSkuId=5001&type=2&shoppingCardIds=" + line));
    }

    @Test
    public void signedOutPromptsLoginAndALoginReloadsTheCart() throws Exception {
        PublicMethod.clearLoginInfo();
        View cart = cartTab();
        settle();
        // Signed out, the cart shows the empty layout with the list and the money bar hidden; its
        // button opens login.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.expandableListView).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopping_cart_money_layout).getVisibility());
        Intent login = started(() -> cart.findViewById(R.id.tv_nearby_market).performClick());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // after a login (LoginFragment posts LoginEvent 1) the cart reloads: only invalid goods, shown in the footer
        CartApi.put(71005, 5003, 1);
        signIn(71005);
        EventBus.getDefault().post(new LoginEvent(1));
        idleUntil(() -> text(cart, "乐事薯片 原味") != null);
        settle();
        // With only invalid goods in the cart, the empty layout, the money bar and the edit button
        // all stay hidden; clearing the footer then leaves the empty layout.
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.rl_shopping_cart_money_layout).getVisibility());
        assertEquals(View.GONE, cart.findViewById(R.id.tv_titlebar_right).getVisibility());

        tap(cart.findViewById(R.id.tv_clear_foot));
        idleUntil(() -> cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(CartApi.contents(71005).isEmpty());
    }

    @Test
    public void cartReloadsAfterAnAddFromAMarket() throws Exception {
        signIn(71006);
        CartApi.put(71006, 5001, 1);
        View cart = cartTab();
        idleUntil(() -> text(cart, "可口可乐 330ml") != null);

        // Opens the market screen for shop 301; its pager has three pages, and page 1 lists the
        // goods with add buttons.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MarketIndexActivity.class)
                .putExtra("SUPERMARKET_MARKET_ID", "301");
        ActivityController<MarketIndexActivity> c = Robolectric.buildActivity(MarketIndexActivity.class, intent).setup();
        opened.add(c);
        View market = c.get().getWindow().getDecorView();
        idleUntil(() -> ((ViewPager) market.findViewById(R.id.viewpager)).getAdapter().getCount() == 3);
        ((ViewPager) market.findViewById(R.id.viewpager)).setCurrentItem(1);
        idleUntil(() -> text(market, "农夫山泉 550ml") != null);
        settle();
        // Adding from the market updates the server cart, and the cart tab, still alive in its own
        // activity, reloads without being touched.
        tap(rowOf(market, "农夫山泉 550ml").findViewById(R.id.home_hot_item_one_goods_add));
        idleUntil(() -> toasted("加入购物车成功"));
        idleUntil(() -> text(cart, "农夫山泉 550ml") != null);
        assertEquals("{5001=1, 5002=1}", CartApi.contents(71006).toString());
    }

    @Test
    public void cartScreenOfItsOwn() throws Exception {
        signIn(71007);
        CartApi.put(71007, 5001, 1);
        CartApi.put(71007, 6001, 2);
        CartApi.put(71007, 5003, 1);
        ActivityController<ShoppingCartActivity> c = Robolectric.buildActivity(ShoppingCartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShoppingCartActivity.class)).setup();
        opened.add(c);
        View cart = c.get().getWindow().getDecorView();
        idleUntil(() -> text(cart, "红富士苹果") != null);

        tap(cart.findViewById(R.id.ll_select_all));
        // Select all counts only the valid lines: cola ¥3.5 plus apples 2 × ¥6.80 = ¥17.10, so the
        // invalid chips add nothing; one more cola gives ¥20.60.
        assertEquals("¥17.10", total(cart));
        click(row(cart, "可口可乐 330ml"), R.id.tv_shopping_cart_child_increase);
        idleUntil(() -> "¥20.60".equals(total(cart)));
        assertEquals(2, (int) CartApi.contents(71007).get(5001));

        // After the footer clear, delete in edit mode removes the remaining lines with no new
        // selection step; the test relies on the earlier select all still being in effect.
        tap(cart.findViewById(R.id.tv_clear_foot));
        idleUntil(() -> cart.findViewById(R.id.ll_foot).getVisibility() == View.GONE);
        tap(cart.findViewById(R.id.tv_titlebar_right));
        tap(cart.findViewById(R.id.btn_delete));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_logout_confirm));
        idleUntil(() -> cart.findViewById(R.id.rl_shopping_cart_empty_layout).getVisibility() == View.VISIBLE);
        assertTrue(CartApi.contents(71007).isEmpty());

        // From the empty cart, the nearby-market button opens the online-store web page with the
        // user's token; the left title button then finishes the activity.
        Intent mall = started(() -> cart.findViewById(R.id.tv_nearby_market).performClick());
        assertEquals("网上商城", mall.getStringExtra(MyWebViewOneActivity.KEY_TITLE));
        assertTrue(mall.getStringExtra(MyWebViewOneActivity.KEY_URL).startsWith(BaseAPI.NET_STORE + "?token=t71007"));
        tap(cart.findViewById(R.id.tv_titlebar_left));
        assertTrue(c.get().isFinishing());
    }
}
