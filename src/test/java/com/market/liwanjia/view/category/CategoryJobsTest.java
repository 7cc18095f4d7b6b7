/*
 * A single Robolectric test that follows the local mall grid into a category screen and checks how
 * its top tabs, left menu and goods list respond. The mall's Intent, captured when a grid cell is
 * tapped, is used to build the category screen, so that screen receives the same extras.
 * Controllers of both screens go into opened and are destroyed after the test.
 */
package com.market.liwanjia.view.category;

import static com.TestSupport.idleUntil;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.rowOf;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.settle;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.started;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.tap;
import static com.market.liwanjia.common.shoppingcart.CartJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.TestSupport;
import com.market.liwanjia.newliwanjia.R;

import java.util.ArrayList;
import java.util.List;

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

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CategoryJobsTest {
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
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    @Test
    public void localMallOpensACategoryWithItsMenuAndGrids() throws Exception {
        ActivityController<LocalMallActivity> mall = Robolectric.buildActivity(LocalMallActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LocalMallActivity.class)).setup();
        opened.add(mall);
        View grid = mall.get().getWindow().getDecorView();
        idleUntil(() -> text(grid, "生活服务") != null);
        assertNotNull(text(grid, "本地商城"));
        settle();
        // The 美食 cell starts the category screen with classifyId 1; a missing extra would read as
        // 0.
        Intent picked = started(() -> rowOf(grid, "美食").performClick());
        assertEquals(CategoryActivity.class.getName(), picked.getComponent().getClassName());
        assertEquals(1, picked.getIntExtra("classifyId", 0));

        // Built from the captured Intent, so the screen sees exactly the extras the mall passed.
        ActivityController<CategoryActivity> c = Robolectric.buildActivity(CategoryActivity.class, picked).setup();
        opened.add(c);
        View category = c.get().getWindow().getDecorView();
        idleUntil(() -> text(category, "鱼香肉丝饭") != null);
        settle();
        TextView first = text(category.findViewById(R.id.topRc), "快餐简餐");
        // The first top tab is selected by default and drawn in the highlight colour.
        assertEquals(ContextCompat.getColor(c.get(), R.color.color_F5A100), first.getCurrentTextColor());
        TextView title = category.findViewById(R.id.tv_titile);
        // The title shows the first left-menu entry, 盖浇饭, and the goods of the whole category,
        // including 牛肉面, are in the right list.
        assertEquals("盖浇饭", title.getText().toString());
        ListView menu = category.findViewById(R.id.lv_menu);
        assertEquals(2, menu.getAdapter().getCount());
        assertNotNull(text(category.findViewById(R.id.lv_home), "牛肉面"));

        // Position 1 is the second menu entry; the title follows at once without waiting for the
        // server.
        menu.performItemClick(rowOf(menu, "面食"), 1, 1);
        assertEquals("面食", title.getText().toString());

        // Another top tab reloads the menu from the server. The new category has one menu entry,
        // and the previous category's goods are gone.
        tap(rowOf(category.findViewById(R.id.topRc), "甜点饮品"));
        idleUntil(() -> text(category, "珍珠奶茶") != null);
        settle();
        assertEquals("奶茶", title.getText().toString());
        assertEquals(1, menu.getAdapter().getCount());
        assertNull(text(category, "牛肉面"));
    }
}
