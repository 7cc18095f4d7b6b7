/*
 * Ties a ShoppingCartFragment to its inflated layout through ButterKnife. The constructor looks up
 * each required view in source, stores it in the fragment's field, and gives the clickable ones a
 * debouncing listener that forwards taps to a fragment method. unbind undoes all of this. The five
 * view fields keep the clickable views so unbind can still detach their listeners after the
 * fragment's own fields are cleared. The constructor must run before unbind, and unbind works only
 * once, because a second call finds target null and throws.
 */
package com.market.liwanjia.common.shoppingcart;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the fragment's fields; it is null after unbind, which is how a
     * repeated call is detected.
     */
    private ShoppingCartFragment target;

    /**
     * Holds the right title bar view apart from the fragment field, so its listener can still be
     * removed after tvTitlebarRight has been nulled.
     */
    private View view7f08048d;

    private View view7f0800be;

    private View view7f0800b7;

    private View view7f080264;

    private View view7f0800c3;

    /**
     * ButterKnife's findRequired calls fail when an id is absent from source and name the quoted
     * field or method in the error, so a layout lacking any of these views fails here rather than
     * on first use.
     */
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        target.tvTitlebarCenter = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_center, "field 'tvTitlebarCenter'", TextView.class);
        // Found as a plain View first, so one reference can be cast into the field and also kept
        // in view7f08048d for unbind.
        view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight' and method 'editClick'");
        target.tvTitlebarRight = Utils.castView(view, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
        view7f08048d = view;
        // DebouncingOnClickListener ignores a click that arrives before an earlier one has
        // finished being dispatched, so a quick double tap calls editClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.editClick();
            }
        });
        // The list, order and delete ids come from a different R class than the other views, but
        // all of them must exist in the same source layout.
        target.shoppingCartView = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.expandableListView, "field 'shoppingCartView'", ExpandableListView.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
        view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_order, "field 'btnOrder' and method 'gotoTheSettlementClick'");
        target.btnOrder = Utils.castView(view, com.qd.testcodeobfuscation.R.id.btn_order, "field 'btnOrder'", TextView.class);
        view7f0800be = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoTheSettlementClick();
            }
        });
        view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_delete, "field 'btnDelete' and method 'deleteGoodsClick'");
        target.btnDelete = Utils.castView(view, com.qd.testcodeobfuscation.R.id.btn_delete, "field 'btnDelete'", Button.class);
        view7f0800b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.deleteGoodsClick();
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
        target.rlTotalPrice = Utils.findRequiredViewAsType(source, R.id.rl_total_price, "field 'rlTotalPrice'", RelativeLayout.class);
        target.moneyLayout = Utils.findRequiredViewAsType(source, R.id.rl_shopping_cart_money_layout, "field 'moneyLayout'", RelativeLayout.class);
        target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.rl_shopping_cart_empty_layout, "field 'emptyLayout'", RelativeLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.rl_loading_layout, "field 'loadingLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'selectAllView' and method 'selectAllGoodsClick'");
        target.selectAllView = Utils.castView(view, R.id.ll_select_all, "field 'selectAllView'", LinearLayout.class);
        view7f080264 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAllGoodsClick();
            }
        });
        // This view is only a click target: no fragment field receives it, which is why unbind
        // nulls twelve fields but clears five listener views.
        view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.tv_nearby_market, "method 'intentTomarketClick'");
        view7f0800c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.intentTomarketClick();
            }
        });
    }

    @Override
    public void unbind() {
        ShoppingCartFragment target = this.target;
        // Copying target into a local lets the method detect a second call and clear this.target
        // before it touches the fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitlebarCenter = null;
        target.tvTitlebarRight = null;
        target.shoppingCartView = null;
        target.ivSelectAll = null;
        target.btnOrder = null;
        target.btnDelete = null;
        target.tvTotalPrice = null;
        target.rlTotalPrice = null;
        target.moneyLayout = null;
        target.emptyLayout = null;
        target.loadingLayout = null;
        target.selectAllView = null;

        // Listeners are removed before the references are dropped, so these views no longer hold
        // listeners that call into the fragment.
        view7f08048d.setOnClickListener(null);
        view7f08048d = null;
        view7f0800be.setOnClickListener(null);
        view7f0800be = null;
        view7f0800b7.setOnClickListener(null);
        view7f0800b7 = null;
        view7f080264.setOnClickListener(null);
        view7f080264 = null;
        view7f0800c3.setOnClickListener(null);
        view7f0800c3 = null;
    }
}
