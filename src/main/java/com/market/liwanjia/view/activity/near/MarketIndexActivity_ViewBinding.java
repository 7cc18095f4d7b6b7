/*
 * Wires MarketIndexActivity's annotated fields and click methods to views in its layout. The
 * one-argument constructor uses the window's decor view as the root, and the two-argument one
 * finds each view by id, failing through Utils when an id is missing or has another type. Three
 * views get click listeners that call intentSearchActivity, backFinish and intentDeatil on the
 * activity, and those views are kept in fields. unbind nulls the bound fields, removes the three
 * listeners and may run only once.
 */
package com.market.liwanjia.view.activity.near;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.tabview.MyBottomTabView;

/**
 * MarketIndexActivity ViewBinding
 */

public class MarketIndexActivity_ViewBinding implements Unbinder {
    private MarketIndexActivity target;

    private View view2131230974;
    private View view2131231125;
    private View view2131231140;

    public MarketIndexActivity_ViewBinding(MarketIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarketIndexActivity_ViewBinding(final MarketIndexActivity target, View source) {
        this.target = target;

        View view;
        target.iv_market_logo = Utils.findRequiredViewAsType(source, R.id.iv_market_logo, "field 'iv_market_logo'", ImageView.class);
        target.tv_market_range = Utils.findRequiredViewAsType(source, R.id.tv_market_range, "field 'tv_market_range'", TextView.class);
        target.title_right = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'title_right'", TextView.class);
        target.tv_market_name = Utils.findRequiredViewAsType(source, R.id.tv_market_name, "field 'tv_market_name'", TextView.class);
        target.tv_market_hours = Utils.findRequiredViewAsType(source, R.id.tv_market_hours, "field 'tv_market_hours'", TextView.class);
        // The search box is both a field and a click target, so it is found once as a View, cast
        // to EditText for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.cp_search_box, "field 'cp_search_box' and method 'intentSearchActivity'");
        target.cp_search_box = Utils.castView(view, R.id.cp_search_box, "field 'cp_search_box'", EditText.class);
        view2131230974 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentSearchActivity();
            }
        });
        target.tabView = Utils.findRequiredViewAsType(source, R.id.mtv_tab_view, "field 'tabView'", MyBottomTabView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        // The back button and the header have no field in the activity; only the View is kept so
        // unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.image_back, "method 'backFinish'");
        view2131231125 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backFinish();
            }
        });
        view = Utils.findRequiredView(source, R.id.inddex_head, "method 'intentDeatil'");
        view2131231140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentDeatil();
            }
        });
    }

    @Override
    public void unbind() {
        MarketIndexActivity target = this.target;
        // A second unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_market_logo = null;
        target.tv_market_range = null;
        target.title_right = null;
        target.tv_market_name = null;
        target.tv_market_hours = null;
        target.cp_search_box = null;
        target.tabView = null;
        target.viewPager = null;
        target.tablayout = null;

        // Removing the listeners and dropping the views leaves no reference from them to the
        // activity.
        view2131230974.setOnClickListener(null);
        view2131230974 = null;
        view2131231125.setOnClickListener(null);
        view2131231125 = null;
        view2131231140.setOnClickListener(null);
        view2131231140 = null;
    }
}
