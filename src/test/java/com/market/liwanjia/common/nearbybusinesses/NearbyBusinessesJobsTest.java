/*
 * Robolectric tests of the nearby-businesses screen against the shared test server, which starts
 * once per class; app state is reset before each test. One test places the user through
 * HomeJobsTest.locateInXihu and waits for the banner and three lists to fill: top categories,
 * sub-categories and merchants. It then checks row texts, narrows the lists by taps and opens a
 * merchant. The other test resets the location and expects an empty screen while the banner still
 * loads. The row helper forces a layout so that rows exist before they are read.
 */
package com.market.liwanjia.common.nearbybusinesses;

import static com.TestSupport.idleUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.TestSupport;
import com.market.liwanjia.common.home.HomeJobsTest;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.near.MarketIndexActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Nearby businesses: banner, categories, sub-categories and the merchants around. */
@RunWith(RobolectricTestRunner.class)
public class NearbyBusinessesJobsTest {
    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void freshProcess() {
        TestSupport.freshProcess();
    }

    /**
     * Measures and lays out the list at a fixed 1080 by 5000 pixels so the RecyclerView binds view
     * holders for the positions a test reads; without a layout pass
     * findViewHolderForAdapterPosition has no holder to return.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMerchantsOfTheChosenCategoryAround() throws Exception {
        HomeJobsTest.locateInXihu();
        NearbyBusinessesActivity activity = Robolectric.buildActivity(NearbyBusinessesActivity.class).setup().get();
        RecyclerView first = activity.findViewById(R.id.rv_near_first);
        RecyclerView left = activity.findViewById(R.id.rv_near_left);
        RecyclerView right = activity.findViewById(R.id.rv_near_right);
        // Both conditions are awaited together because the merchants and the banner arrive in
        // separate replies; once both are in, the placeholder banner image is expected gone.
        idleUntil(() -> right.getAdapter().getItemCount() == 2 && activity.findViewById(R.id.mzv_near_banner).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.iv_near_banner_zhanwei).getVisibility());
        assertEquals(2, first.getAdapter().getItemCount());
        assertEquals("超市", text(row(first, 0), R.id.tv_near_item_h_adapter_title));
        assertEquals("餐饮", text(row(first, 1), R.id.tv_near_item_h_adapter_title));
        assertEquals("生鲜果蔬", text(row(left, 1), R.id.item_cat_name));
        View near = row(right, 0);
        assertEquals("西湖联华超市", text(near, R.id.item_market_name));
        // The fee texts take three forms across the rows: free delivery here, a fixed ¥5 on the
        // next row, and a minimum-order threshold after the sub-category tap.
        assertEquals("配送费:免费配送", text(near, R.id.item_market_distance));
        assertEquals("月销 1320笔", text(near, R.id.item_market_sales));
        // The expected distances show both formats: a short one in metres with one decimal, a
        // longer one in kilometres with three decimals.
        assertEquals("距您256.0m", text(near, R.id.tv_dance));
        assertEquals("配送费:¥5", text(row(right, 1), R.id.item_market_distance));
        assertEquals("距您2.224km", text(row(right, 1), R.id.tv_dance));

        // Tapping the second sub-category reloads the merchants down to one shop.
        row(left, 1).performClick();
        idleUntil(() -> right.getAdapter().getItemCount() == 1);
        assertEquals("配送费:满¥30免费配送", text(row(right, 0), R.id.item_market_distance));
        // Tapping the second top category replaces both the sub-categories (one left) and the
        // merchants; the wait also checks the shop name, so a row left from the previous reply is
        // not mistaken for the new one.
        row(first, 1).performClick();
        idleUntil(() -> left.getAdapter().getItemCount() == 1 && "湖畔面馆".equals(text(row(right, 0), R.id.item_market_name)));
        assertEquals("快餐", text(row(left, 0), R.id.item_cat_name));
        row(right, 0).performClick();
        // The merchant tap starts the market screen with the shop id passed as a string extra.
        Intent market = HomeJobsTest.nextStarted(activity);
        assertEquals(MarketIndexActivity.class.getName(), market.getComponent().getClassName());
        assertEquals("604", market.getStringExtra("SUPERMARKET_MARKET_ID"));
    }

    @Test
    public void withoutALocationThereIsNothingAround() throws Exception {
        // Resets the stored location data, so the screen has no point to search around and shows
        // its empty view.
        PublicMethod.initLocationData();
        NearbyBusinessesActivity activity = Robolectric.buildActivity(NearbyBusinessesActivity.class).setup().get();
        idleUntil(() -> activity.findViewById(R.id.tv_near_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rv_near_first)).getAdapter().getItemCount());
        // the banner reply comes on its own thread, apart from the merchant calls
        idleUntil(() -> activity.findViewById(R.id.mzv_near_banner).getVisibility() == View.VISIBLE);
    }
}
