/*
 * Covers start-up: WelcomeActivity sends a fresh install to GuideActivity, waits on the permission
 * request when a permission is denied, and otherwise opens MainActivity; GuideActivity reports the
 * install to the server and enters the app from its last page. The IS_FIRST_START_APP preference
 * decides between guide and main screen. Each test starts from a fresh process with fine and
 * coarse location and phone-state permissions granted, and a test denies one where it needs to.
 */
package com.market.liwanjia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.TestSupport;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.newliwanjia.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.StartApi;

@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @BeforeClass
    public static void startServer() {
        TestSupport.server();
    }

    @Before
    public void grantStartPermissions() {
        TestSupport.freshProcess();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @Test
    public void freshInstallOpensTheGuideOnce() {
        // Without the flag the start counts as a first install: welcome opens the guide, finishes,
        // and sets the flag true for later starts.
        SPUtils.getInstance().remove("IS_FIRST_START_APP");
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertTrue(SPUtils.getInstance().getBoolean("IS_FIRST_START_APP", false));
    }

    @Test
    public void withoutThePermissionsTheStartWaits() {
        // Denying fine location alone is enough to hold the start.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the host's permission prompt, and nothing else
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        // Nothing follows the permission request, and welcome stays open for its result.
        assertNull(shadowOf(welcome).getNextStartedActivity());
        assertFalse(welcome.isFinishing());
    }

    @Test
    public void guideReportsTheInstallAndItsLastPageEntersTheApp() throws Exception {
        // INSTALLS keeps entries from earlier tests, so the test waits for one more than it had
        // and reads the entry at the old size.
        int before = StartApi.INSTALLS.size();
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = guide.findViewById(R.id.guide_viewpage);
        assertEquals(3, pager.getAdapter().getCount());
        TestSupport.idleUntil(() -> StartApi.INSTALLS.size() == before + 1);
        assertEquals("2.2.0", StartApi.INSTALLS.get(before).get("version").getAsString());

        // Page 0's enter button starts nothing; only the last page enters.
        pager.getChildAt(0).findViewById(R.id.rv_guild_into).performClick();
        assertNull("only the last page enters", shadowOf(guide).getNextStartedActivity());
        pager.setCurrentItem(2, false);
        // Every attached page's button is tapped, since which child shows the current page is not
        // looked up; only the third page's tap starts MainActivity.
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).findViewById(R.id.rv_guild_into).performClick();
        }
        Intent next = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void laterStartsOpenTheMainScreenOnItsHomeTab() {
        // With the flag set, welcome goes straight to MainActivity, and its start intent is then
        // used to build that activity.
        SPUtils.getInstance().put("IS_FIRST_START_APP", true);
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The controller is closed when the block ends.
        try (ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, next).setup()) {
            TabHost tabs = c.get().findViewById(R.id.tab);
            String[] names = {"首页", "购物车", "我的"};
            assertEquals(3, tabs.getTabWidget().getTabCount());
            for (int i = 0; i < 3; i++) {
                TextView label = tabs.getTabWidget().getChildTabViewAt(i).findViewById(R.id.tv_tab_name);
                assertEquals(names[i], label.getText().toString());
            }
            // The first tab, home, is current.
            assertEquals(0, tabs.getCurrentTab());
        }
    }
}
