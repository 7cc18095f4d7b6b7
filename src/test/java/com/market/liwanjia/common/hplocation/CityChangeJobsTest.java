package com.market.liwanjia.common.hplocation;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.common.home.HomeJobsTest;
import com.market.liwanjia.common.hplocation.presenter.adapter.MyListAdapter;
import com.market.liwanjia.event.AddressChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.LabelsView;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;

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

import standin.HomeApi;
import standin.StandInServer;

/** Changing the current area: recent areas and the province, city and county picker. */
@RunWith(RobolectricTestRunner.class)
public class CityChangeJobsTest {
    /**
     * Started once per class and reused; the first test waits on its recorded call paths.
     */
    private static StandInServer server;
    /**
     * Filled by onAddressChange only between the register in listen and the unregister in
     * stopListening.
     */
    private final List<AddressChangeEvent> addressEvents = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void listen() {
        TestSupport.freshProcess();
        // Registering after freshProcess and unregistering in @After keeps each test's events out
        // of the next test's list.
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

    private static ListView list(CityChangeActivity activity, int tab) {
        // Assumes fragment index equals tab index (0 province, 1 city, 2 county) and that the
        // fragment's view is already created.
        return activity.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.ll_list_view);
    }

    /**
     * Reads names from the adapter, not from the visible rows, so rows that are not laid out still
     * count; order follows the adapter, which the tests compare through List.toString().
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        MyListAdapter adapter = (MyListAdapter) list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i).getName());
        }
        return names;
    }

    private static void pick(ListView list, String name) {
        // Clicks the first adapter position whose name equals the argument, so the name must
        // already be in the list.
        shadowOf(list).performItemClick(names(list).indexOf(name));
    }

    private static void tapTab(CityChangeActivity activity, int tab) {
        // The title view itself is not the clickable tab: the loop climbs parents until one
        // carries an Integer tag, so some ancestor must have one.
        View v = ((CommonTabLayout) activity.findViewById(R.id.tablayout)).getTitleView(tab);
        while (!(v.getTag() instanceof Integer)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    @Test
    public void pickingACountyStoresItAndCloses() throws Exception {
        HomeJobsTest.signIn(9105);
        HomeJobsTest.locateInXihu();
        addressEvents.clear();
        // setup() runs create, start and resume before the assertions.
        CityChangeActivity activity = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        assertEquals("浙江省", ((TextView) activity.findViewById(R.id.tv_location_msg)).getText().toString());
        ListView provinces = list(activity, 0);
        // The province list fills asynchronously, so the test idles until all three rows are
        // there.
        idleUntil(() -> provinces.getAdapter().getCount() == 3);
        assertEquals("[浙江省, 河南省, 北京市]", names(provinces).toString());
        pick(provinces, "浙江省");
        ListView cities = list(activity, 1);
        idleUntil(() -> cities.getAdapter().getCount() == 2);
        assertEquals("[杭州市, 宁波市]", names(cities).toString());
        CommonTabLayout tabs = activity.findViewById(R.id.tablayout);
        // Picking a province switches the tab layout to index 1 without a tap.
        assertEquals(1, tabs.getCurrentTab());
        // back to the city tab: its list comes by the province's name
        tapTab(activity, 0);
        tapTab(activity, 1);
        // Waits for both the by-name request and the reloaded two-row list, since the count alone
        // could still show the earlier load.
        idleUntil(() -> server.calls.contains("lwjwlkj/getNextAreaCodeByName") && cities.getAdapter().getCount() == 2);
        pick(cities, "宁波市");
        ListView counties = list(activity, 2);
        idleUntil(() -> names(counties).equals(java.util.Collections.singletonList("海曙区")));
        assertEquals(2, tabs.getCurrentTab());
        pick(counties, "海曙区");
        // Picking a county finishes the activity; the preference checks only run once it is
        // finishing.
        idleUntil(activity::isFinishing);
        assertEquals("330203000000", SPUtils.getInstance().getString("areaCode"));
        assertEquals("海曙区", SPUtils.getInstance().getString("LOCATION_DISTRICT"));
        assertEquals("宁波市", SPUtils.getInstance().getString("LOCATION_CITY_NAME"));
        assertEquals("浙江省宁波市海曙区", SPUtils.getInstance().getString("ADDRESS_LOCATION"));
        assertEquals("29.8597", SPUtils.getInstance().getString("LAT_LOCATION"));
        // The whole three-step pick posts exactly one event.
        assertEquals(1, addressEvents.size());
        // The server's area records for the same account number passed to signIn must list the
        // picked code first.
        assertEquals("330203000000", HomeApi.of(server).areaRecords(9105).get(0));
    }

    @Test
    public void recentAreaLabelsStoreThatArea() throws Exception {
        HomeJobsTest.signIn(9105);
        HomeJobsTest.locateInXihu();
        addressEvents.clear();
        CityChangeActivity activity = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        LabelsView labels = activity.findViewById(R.id.historyLabel);
        // Labels come from the server, so the test waits until at least the two expected ones are
        // added.
        idleUntil(() -> labels.getChildCount() >= 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_zjfw_layout).getVisibility());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < labels.getChildCount(); i++) {
            shown.add(((TextView) labels.getChildAt(i)).getText().toString());
        }
        assertTrue(shown.toString(), shown.contains("朝阳区") && shown.contains("上城区"));
        // Clicks by position, found from the label text, so label order does not matter.
        labels.getChildAt(shown.indexOf("朝阳区")).performClick();
        // Checked without idling: a label tap finishes the activity at once.
        assertTrue(activity.isFinishing());
        assertEquals("110105000000", SPUtils.getInstance().getString("areaCode"));
        assertEquals("朝阳区", SPUtils.getInstance().getString("LOCATION_DISTRICT"));
        assertEquals("北京市北京市朝阳区", SPUtils.getInstance().getString("ADDRESS_LOCATION"));
        assertEquals("116.4431", SPUtils.getInstance().getString("LNG_LOCATION"));
        assertEquals(1, addressEvents.size());

        // signed out there are no recent areas, and no toast about it
        HomeJobsTest.signOut();
        CityChangeActivity signedOut = Robolectric.buildActivity(CityChangeActivity.class).setup().get();
        // Nothing appears to wait for here, so a fixed idle gives any load or toast time to happen
        // before the checks.
        TestSupport.idleFor(500);
        assertEquals(View.GONE, signedOut.findViewById(R.id.ll_zjfw_layout).getVisibility());
        assertEquals(null, TestSupport.lastToast());
    }
}
