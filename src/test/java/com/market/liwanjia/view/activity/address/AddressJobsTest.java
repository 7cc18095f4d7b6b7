package com.market.liwanjia.view.activity.address;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.AddressApi;

/** The delivery-address jobs, through the screens as the app opens them and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobsTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    /** A sign-in as the login screen stores it. */
    private static void signIn(int userId) {
        Loginentry entry = new Loginentry();
        Loginentry.ResultBean result = new Loginentry.ResultBean();
        result.setUserId(userId);
        result.setToken("token-" + userId);
        entry.setResult(result);
        PublicMethod.addLoginInfo(entry);
    }

    /** Row views of a list once it shows n rows (laid out here: the host draws no frames). */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The last toast's text: ToastUtils puts it in the toast's own view, Toast.makeText in the shadow. */
    private static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || ShadowToast.getTextOfLatestToast() != null) {
            return ShadowToast.getTextOfLatestToast();
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static AddressManagerActivity openList(int userId, Intent intent) {
        signIn(userId);
        return Robolectric.buildActivity(AddressManagerActivity.class, intent).setup().get();
    }

    @Test
    public void listShowsTheUsersAddressesDefaultFirst() throws Exception {
        AddressManagerActivity screen = openList(6601, null);
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(list) == 2);

        assertEquals("地址管理", text(screen.getWindow().getDecorView(), R.id.title));
        View first = row(list, 0);
        assertEquals("王芳", text(first, R.id.item_tv_name));
        assertEquals("河南省郑州市金水区丰产路街道黄河社区", text(first, R.id.item_tv_address));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_moren).getVisibility());
        assertEquals("李强", text(row(list, 1), R.id.item_tv_name));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_moren).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_no_address).getVisibility());
    }

    @Test
    public void deleteConfirmedRemovesTheAddressAndReloads() throws Exception {
        AddressManagerActivity screen = openList(6602, null);
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(list) == 1);

        row(list, 0).findViewById(R.id.item_ed_del).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.findViewById(R.id.btn_call).performClick();

        idleUntil(() -> screen.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        assertFalse(confirm.isShowing());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(AddressApi.addressesOf(6602).isEmpty());
    }

    @Test
    public void pickForAWebPageReturnsTheAddressAndStoresItsLocation() throws Exception {
        AddressManagerActivity screen = openList(6601, new Intent().putExtra("from", "web"));
        RecyclerView list = screen.findViewById(R.id.super_recycleview);
        idleUntil(() -> rows(list) == 2);

        // The second address has no area code: it cannot be picked.
        row(list, 1).performClick();
        idleUntil(() -> lastToast() != null);
        assertEquals("该地址未获取到村级信息，请补全地址信息！", lastToast());
        assertFalse(screen.isFinishing());

        row(list, 0).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(300, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertEquals(1, result.getIntExtra("addressId", 0));
        assertEquals("13800000001", result.getStringExtra("number"));
        assertEquals("王芳", result.getStringExtra("name"));
        assertEquals("410105001001", SPUtils.getInstance().getString("areaCode"));
        assertEquals("河南省郑州市金水区丰产路街道黄河社区3号楼2单元", SPUtils.getInstance().getString("ADDRESS_LOCATION"));
        assertEquals("34.785", SPUtils.getInstance().getString("LAT_LOCATION"));

        // Back from a user with no addresses tells the page there are none.
        AddressManagerActivity empty = openList(6606, new Intent().putExtra("from", "web"));
        idleUntil(() -> empty.findViewById(R.id.ll_no_address).getVisibility() == View.VISIBLE);
        empty.findViewById(R.id.image_back).performClick();
        assertTrue(empty.isFinishing());
        assertEquals(300, shadowOf(empty).getResultCode());
        assertEquals("0", shadowOf(empty).getResultIntent().getStringExtra("none"));
    }
}
