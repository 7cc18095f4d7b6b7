/*
 * Drives the delivery-address screens under Robolectric against a local server whose address data
 * the tests look up by user id. Each test stores a sign-in, opens AddressManagerActivity,
 * NewAddressActivity or CreateAddressWithMapActivity, taps views, and checks both what the screen
 * shows and what AddressApi reports the server now holds. The helpers lay out RecyclerViews by
 * hand so rows get view holders, find popup lists among the window manager's root views, and run
 * the main looper past the screens' one-second tap debounce. The nested ContentProvider answers
 * the contact-pick flow under the contacts authority. Setup resets process state and teardown
 * drains the main looper, so delayed posts of one test never land in the next.
 */
package com.market.liwanjia.view.activity.address;

import static com.TestSupport.lastToast;
import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TestSupport;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

import standin.AddressApi;

/** The delivery-address jobs, through the screens as the app opens them and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @BeforeClass
    public static void startServer() {
        // Obtains the shared server once for the whole class; the return value is not kept here,
        // unlike in AccountJobsTest.
        TestSupport.server();
    }

    /**
     * ButterKnife lets taps through again from a message on the main looper; the host drops what is queued when a
     * test ends, so a test that ended on a tap would leave every later tap ignored.
     */
    @Before
    public void letTapsThrough() throws Exception {
        TestSupport.freshProcess();
    }

    @After
    public void drainMainLooper() {
        // Runs whatever the test left queued, so delayed posts such as debounce resets and toasts
        // fire inside this test instead of being dropped by the host.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A sign-in as the login screen stores it. */
    private static void signIn(int userId) {
        // The screens read the signed-in user from what PublicMethod.addLoginInfo stores; for
        // example, 6601 becomes user id 6601 with token "token-6601".
        Loginentry entry = new Loginentry();
        Loginentry.ResultBean result = new Loginentry.ResultBean();
        result.setUserId(userId);
        result.setToken("token-" + userId);
        entry.setResult(result);
        PublicMethod.addLoginInfo(entry);
    }

    /** Row views of a list once it shows n rows (laid out here: the host draws no frames). */
    private static View row(RecyclerView list, int position) {
        // Without an explicit measure and layout no view holders are bound, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only positions that fit in the 1920-pixel height have a holder, so the caller must ask
        // for a row that lies within it.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView list) {
        // Zero while no adapter is attached, so idleUntil polls can start before the first load
        // arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The sign-in is stored before setup() because setup() runs create, start and resume, and the
     * list loads on the way in; the intent may be null for a plain open.
     */
    private static AddressManagerActivity openList(int userId, Intent intent) {
        signIn(userId);
        return Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Lets a second (the screen refuses taps less than a second apart) and the main looper run. */
    private static void aSecondLater() {
        // 1100 ms clears the one-second debounce window by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The list the newest showing popup drops down, from the windows the host shows; null when none shows. */
    private static RecyclerView droppedDown() throws Exception {
        // WindowManagerGlobal keeps the root view of every added window in mViews, in the order
        // they were added, so scanning from the end finds the newest.
        Object windows = ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance");
        List<View> roots = ReflectionHelpers.getField(windows, "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            // The window's class name identifies a popup root, and the super_recycleview check
            // skips popups that are not area lists.
            if (root.getClass().getName().endsWith("PopupDecorView") && root.findViewById(R.id.super_recycleview) != null) {
                return root.findViewById(R.id.super_recycleview);
            }
        }
        // Null lets idleUntil keep polling until the popup has been shown.
        return null;
    }

    /** Taps a level of the area picker and, in the list it drops down, the place of that name. */
    private static void pickArea(NewAddressActivity form, int level, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle(); // the taps' debouncing lets the next one through
        form.findViewById(level).performClick();
        // The popup shows only after posted work has run, so this waits for it instead of reading
        // the window list at once.
        idleUntil(() -> droppedDown() != null);
        RecyclerView places = droppedDown();
        clickRow(places, R.id.item_area_name, name);
        // Picking a place closes the popup, which detaches its list; a list still attached means
        // the tap did not register as a pick.
        assertFalse(places.isAttachedToWindow());
    }

    /** Picks one place on each of the six levels, province to group. */
    private static void pickAllSixLevels(NewAddressActivity form) throws Exception {
        // Levels are picked from the top down: the later test shows that a pick higher up clears
        // the levels below it, so a different order would lose picks.
        pickArea(form, R.id.btn_province, "河南省");
        pickArea(form, R.id.btn_city, "郑州市");
        pickArea(form, R.id.btn_country, "金水区");
        pickArea(form, R.id.btn_country_xiang, "丰产路街道");
        pickArea(form, R.id.btn_country_cun, "黄河社区");
        pickArea(form, R.id.btn_country_floor, "二组");
    }

    private static void clickRow(RecyclerView list, int textId, String name) {
        // Matches the row text exactly and clicks only the first match; row() lays out again on
        // each call, which is harmless at this fixed size.
        for (int i = 0; i < rows(list); i++) {
            if (name.equals(text(row(list, i), textId))) {
                row(list, i).performClick();
                return;
            }
        }
        // Fails with the missing name rather than quietly clicking nothing.
        throw new AssertionError("no row " + name);
    }

    /** Opens the label sheet and waits for it. */
    private static Dialog openLabels(NewAddressActivity form) throws Exception {
        // Waits out the debounce so the tap on the label button is not swallowed after the taps
        // just before it.
        aSecondLater();
        form.findViewById(R.id.moreTV).performClick();
        // The messageText check tells the label sheet apart from any other dialog that might be
        // the latest one.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.messageText) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** The phone's contacts, as the contacts app's provider answers: one contact with one number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Phone-number queries carry the contact id as their first selection argument; only id
            // "7" has a number, and any other id yields an empty cursor.
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                if ("7".equals(args[0])) {
                    phones.addRow(new Object[]{"13912345678"});
                }
                return phones;
            }
            // Contact queries are keyed by the last path segment: the picked URI …/contacts/7
            // yields id 7, a name and HAS_PHONE_NUMBER "1", which leads the screen on to the phone
            // query above.
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID,
                    ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts.HAS_PHONE_NUMBER});
            if ("7".equals(uri.getLastPathSegment())) {
                contact.addRow(new Object[]{"7", "张三", "1"});
            }
            return contact;
        }

        @Override
        public boolean onCreate() {
            // Returning true tells the framework the provider loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void listShowsTheUsersAddressesDefaultFirst() throws Exception {
        AddressManagerActivity screen = openList(6601, null);
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        // Waits for both of user 6601's addresses to arrive from the server before the rows are
        // read.
        idleUntil(() -> rows(list) == 2);

        assertEquals("地址管理", text(screen.getWindow().getDecorView(), R.id.title));
        View first = row(list, 0);
        assertEquals("王芳", text(first, R.id.item_tv_name));
        assertEquals("河南省郑州市金水区丰产路街道黄河社区", text(first, R.id.item_tv_address));
        assertEquals("家", text(first, R.id.item_tv_beizhu));
        // The default marker is visible on the first row only; the second row's marker is GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_moren).getVisibility());
        assertEquals("李强", text(row(list, 1), R.id.item_tv_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_moren).getVisibility());
        // The empty-list placeholder stays hidden while there are rows.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_address).getVisibility());
    }

    @Test
    public void deleteConfirmedRemovesTheAddressAndReloads() throws Exception {
        AddressManagerActivity screen = openList(6602, null);
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(list) == 1);

        // The delete button only opens a confirmation dialog; nothing is removed until it is
        // confirmed.
        row(list, 0).findViewById(R.id.item_ed_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_call).performClick();

        // Confirming deletes on the server and reloads; with no rows left the placeholder appears
        // and the list is hidden.
        idleUntil(() -> screen.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        assertFalse(confirm.isShowing());
        assertEquals(View.GONE, list.getVisibility());
        // Checks the server's own record, not only the screen.
        assertTrue(AddressApi.addressesOf(6602).isEmpty());
    }

    @Test
    public void pickForAWebPageReturnsTheAddressAndStoresItsLocation() throws Exception {
        // With "from" set to "web", tapping a row hands the address back to the caller instead of
        // opening it for editing.
        AddressManagerActivity screen = openList(6601, new Intent().putExtra("from", "web"));
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(list) == 2);

        // The second address has no area code: it cannot be picked.
        row(list, 1).performClick();
        // The refusal toast comes through the looper, so the test waits for it.
        idleUntil(() -> lastToast() != null);
        assertEquals("该地址未获取到村级信息，请补全地址信息！", lastToast());
        assertFalse(screen.isFinishing());

        row(list, 0).performClick();
        // A pickable row finishes the screen within the same tap.
        assertTrue(screen.isFinishing());
        // Result code 300 is the value the caller checks for, both for a pick and for leaving with
        // no addresses.
        assertEquals(300, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("addressId", 0));
        assertEquals("13800000001", result.getStringExtra("number"));
        assertEquals("王芳", result.getStringExtra("name"));
        // Besides the result intent, the pick stores the area code, full address text and latitude
        // in SPUtils for later location use.
        assertEquals("410105001001", SPUtils.getInstance().getString("areaCode"));
        assertEquals("河南省郑州市金水区丰产路街道黄河社区3号楼2单元", SPUtils.getInstance().getString("ADDRESS_LOCATION"));
        assertEquals("34.785", SPUtils.getInstance().getString("LAT_LOCATION"));

        // Back from a user with no addresses tells the page there are none.
        AddressManagerActivity empty = openList(6606, new Intent().putExtra("from", "web"));
        idleUntil(() -> empty.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.image_back).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(300, shadowOf(empty).getResultCode());
        // With no addresses, the back button still returns 300, with "none" set to "0".
        assertEquals("0", shadowOf(empty).getResultIntent().getStringExtra("none"));
    }

    @Test
    public void addAnAddressFromTheList() throws Exception {
        // Granting READ_CONTACTS up front lets the contact pick go ahead without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registers the nested provider under ContactsContract.AUTHORITY so the screen's contact
        // queries reach it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        signIn(6603);
        ActivityController<AddressManagerActivity> listScreen = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity list = listScreen.get();
        idleUntil(() -> list.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        list.findViewById(R.id.tv_create_address).performClick();
        // The create button starts the form; its intent is captured and then built here, since the
        // host does not start activities.
        Intent open = shadowOf(list).getNextStartedActivity();
        // Pausing and stopping the list mirrors real navigation, so resuming it later triggers the
        // reload checked at the end.
        listScreen.pause().stop();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class, open).setup().get();

        // Name and number from the contacts.
        form.findViewById(R.id.tv_find_phone).performClick();
        // The contact button starts an ACTION_PICK for a result; the result is delivered by hand
        // with the URI of contact 7.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("张三", text(form.getWindow().getDecorView(), R.id.et_people));
        assertEquals("13912345678", text(form.getWindow().getDecorView(), R.id.et_phone));

        pickAllSixLevels(form);
        // The area field joins the picked level names in order, from province to the last level
        // shown.
        assertEquals("河南省郑州市金水区丰产路街道黄河社区", text(form.getWindow().getDecorView(), R.id.et_area_content));
        type(form, R.id.et_area_detail, "8号楼3单元");

        // A new label, typed: the server creates it.
        Dialog labels = openLabels(form);
        ((EditText) labels.findViewById(R.id.messageText)).setText("父母家");
        // Confirming a typed name that is not in the list asks the server to create the label
        // before the sheet closes.
        labels.findViewById(R.id.btn_call).performClick();
        idleUntil(() -> !labels.isShowing());
        assertEquals("父母家", text(form.getWindow().getDecorView(), R.id.lable_TV));

        // Toggling the switch marks the address as default, which the server later records as
        // defaultFlag "1".
        form.findViewById(R.id.switch_btn).performClick();
        aSecondLater();
        form.findViewById(R.id.btn_save).performClick();
        idleUntil(form::isFinishing);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());

        AddressApi.Addr saved = AddressApi.addressesOf(6603).get(0);
        assertEquals("张三", saved.contactName);
        // The saved area code is the one for the deepest level picked, the group.
        assertEquals("410105001001002", saved.areaCode);
        assertEquals("8号楼3单元", saved.detailAddress);
        assertEquals("1", saved.defaultFlag);
        // A label the server has just created has a tag of at least 100, unlike existing labels
        // such as tag 2 in the edit test.
        assertTrue(saved.tag >= 100);

        // Back on the list, which reloads on resume.
        listScreen.start().resume();
        RecyclerView rows = list.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(rows) == 1);
        assertEquals("张三", text(row(rows, 0), R.id.item_tv_name));
        assertEquals(View.GONE, list.findViewById(R.id.ll_no_address).getVisibility());
    }

    @Test
    public void addRefusesAnIncompleteForm() throws Exception {
        signIn(6607);
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        View save = form.findViewById(R.id.btn_save);

        // The form checks its fields in a fixed order, one toast per tap: contact, phone,
        // province, then detail; each later tap first waits out the debounce.
        save.performClick();
        assertEquals("请填写联系人", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_people, "吴刚");
        aSecondLater();
        save.performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_phone, "13700000007");
        aSecondLater();
        save.performClick();
        assertEquals("请选择省/直辖市/自治区", ShadowToast.getTextOfLatestToast());
        // Picking only province, city and county leaves town, village and group empty, which
        // triggers the prompt below.
        pickArea(form, R.id.btn_province, "北京市");
        pickArea(form, R.id.btn_city, "北京市");
        pickArea(form, R.id.btn_country, "朝阳区");
        aSecondLater();
        save.performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());

        // No town, village or group: the screen asks first; 返回 keeps the form, 确定 saves.
        type(form, R.id.et_area_detail, "光华路1号");
        aSecondLater();
        save.performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("为了您能更快的收到包裹，请尽量完善乡镇/街道，村/楼宇名称/小区，组/楼栋号", text(ask.getWindow().getDecorView(), R.id.tv_message));
        // Cancelling closes the prompt and keeps the form open.
        ask.findViewById(R.id.tv_logout_cancel).performClick();
        assertFalse(ask.isShowing());
        // Waits 300 ms to show that no save is sent after a cancel.
        TestSupport.idleFor(300);
        assertFalse(form.isFinishing());
        assertTrue(AddressApi.addressesOf(6607).isEmpty());

        aSecondLater();
        save.performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        // Confirming saves with the levels picked so far, so the stored area code is the county's.
        again.findViewById(R.id.tv_logout_confirm).performClick();
        idleUntil(form::isFinishing);
        assertEquals("地址保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("110105000000", AddressApi.addressesOf(6607).get(0).areaCode);
    }

    @Test
    public void aPickAboveDropsTheAreaAndTheLevelsPickedBelowIt() throws Exception {
        signIn(6608);
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        type(form, R.id.et_people, "赵敏");
        type(form, R.id.et_phone, "13700000008");
        type(form, R.id.et_area_detail, "建外大街1号");
        pickAllSixLevels(form);

        // another province: no area until a county is picked under it
        pickArea(form, R.id.btn_province, "北京市");
        // A new province clears the area and the levels below it, so saving fails at the first
        // area check again.
        aSecondLater();
        form.findViewById(R.id.btn_save).performClick();
        assertEquals("请选择省/直辖市/自治区", ShadowToast.getTextOfLatestToast());

        // its county alone, with no town, village or group picked anew: the screen asks first
        pickArea(form, R.id.btn_city, "北京市");
        pickArea(form, R.id.btn_country, "朝阳区");
        aSecondLater();
        form.findViewById(R.id.btn_save).performClick();
        // A shown prompt proves that town, village and group were cleared along with the rest.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AddressApi.addressesOf(6608).isEmpty());
    }

    @Test
    public void editAnAddressLoadsItsLevelsAndSavesTheChange() throws Exception {
        AddressManagerActivity list = openList(6604, null);
        RecyclerView rows = list.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(rows) == 1);
        // Edit starts the form with the address in its intent instead of opening it in place.
        row(rows, 0).findViewById(R.id.item_tv_edit).performClick();
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        assertEquals("周杰", text(root, R.id.et_people));
        assertEquals("家", text(root, R.id.lable_TV));

        // The per-level codes and names of the address.
        idleUntil(() -> "一组".equals(text(root, R.id.btn_country_floor)));
        assertEquals("河南省", text(root, R.id.btn_province));
        assertEquals("黄河社区", text(root, R.id.btn_country_cun));
        pickArea(form, R.id.btn_country_floor, "二组");

        // An existing label, picked.
        Dialog labels = openLabels(form);
        // Picking an existing label from the sheet's list needs no server call to create one.
        clickRow(labels.findViewById(R.id.mRecyclerView), R.id.lable_tv, "公司");
        labels.findViewById(R.id.btn_call).performClick();
        assertEquals("公司", text(root, R.id.lable_TV));

        type(form, R.id.et_phone, "13900000004");
        aSecondLater();
        form.findViewById(R.id.btn_save).performClick();
        idleUntil(form::isFinishing);
        assertEquals("地址更新成功", ShadowToast.getTextOfLatestToast());
        AddressApi.Addr saved = AddressApi.addressesOf(6604).get(0);
        // Saving an edit keeps the address id (4) and changes only the fields touched.
        assertEquals(4, saved.id);
        assertEquals("13900000004", saved.contactTell);
        assertEquals("410105001001002", saved.areaCode);
        assertEquals(2, saved.tag);
    }

    @Test
    public void pickTheServiceAreaOnTheMap() throws Exception {
        signIn(6605);
        NewAddressActivity form = Robolectric.buildActivity(NewAddressActivity.class).setup().get();
        // The map screen is started for a result with request code 200, which the form uses to
        // recognise the reply.
        form.findViewById(R.id.btn_area_select).performClick();
        ShadowActivity.IntentForResult open = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(200, open.requestCode);
        CreateAddressWithMapActivity map = Robolectric.buildActivity(CreateAddressWithMapActivity.class, open.intent)
                .setup().get();

        // The location the host gives.
        AMapLocation here = new AMapLocation("gps");
        here.setProvince("河南省");
        here.setCity("郑州市");
        here.setDistrict("金水区");
        here.setStreet("经三路");
        here.setAddress("河南省郑州市金水区经三路18号");
        here.setAdCode("410105");
        here.setCityCode("0371");
        here.setLatitude(34.79);
        here.setLongitude(113.68);
        // Feeds the fix through the GaoDeLocation singleton's listener, just as the location
        // library would deliver it, and the map screen shows it.
        GaoDeLocation.getInstance().onLocationChanged(here);
        // The location text starts with the address, and more may follow it.
        assertTrue(text(map.getWindow().getDecorView(), R.id.tv_map_location).startsWith("河南省郑州市金水区经三路18号"));

        map.findViewById(R.id.tv_map_confirm).performClick();
        assertTrue(map.isFinishing());
        assertEquals(200, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        assertEquals("河南省", result.getStringExtra("province"));
        assertEquals("郑州市", result.getStringExtra("city"));
        assertEquals("金水区", result.getStringExtra("prefecture"));

        // Delivering the map's result to the form fills the area field with the picked address.
        shadowOf(form).receiveResult(open.intent, 200, result);
        assertEquals("河南省郑州市金水区经三路18号", text(form.getWindow().getDecorView(), R.id.et_area_content));
    }
}
