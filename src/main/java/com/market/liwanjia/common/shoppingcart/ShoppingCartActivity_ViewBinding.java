/*
 * Binds ShoppingCartActivity's view fields and click handlers to views found under a root view,
 * and later clears them. The constructor looks up each id, casts the view to the field's type and
 * stores it on the target. For clickable ids it also sets a DebouncingOnClickListener that
 * forwards to a target method, and keeps that view in a field of this class. unbind reverses all
 * of this: it nulls the target's fields, detaches every listener and clears the held views. A
 * second call throws, because the first call set target to null.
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

public class ShoppingCartActivity_ViewBinding implements Unbinder {
  private ShoppingCartActivity target;

  /**
   * These hold the views that got click listeners, so unbind can detach them. For the back and
   * market views this is the only reference, since the activity has no field for them.
   */
  private View titlebarRightView;
  private View btnOrderView;
  private View btnDeleteView;
  private View selectAllLayoutView;
  private View titlebarLeftView;
  private View intentTomarketView;

  public ShoppingCartActivity_ViewBinding(ShoppingCartActivity target) {
    // Uses the activity window's decor view as the search root, so every bound id must be inside
    // the activity's content. It must be called only after the content view is set, or the
    // required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ShoppingCartActivity_ViewBinding(final ShoppingCartActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so the error raised when the id is
    // missing says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_right, "field 'tvTitlebarRight' and method 'editClick'");
    target.tvTitlebarRight = Utils.castView(view, R.id.tv_titlebar_right, "field 'tvTitlebarRight'", TextView.class);
    titlebarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editClick();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step for views that have no click
    // handler.
    target.shoppingCartView = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.expandableListView, "field 'shoppingCartView'", ExpandableListView.class);
    target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'ivSelectAll'", ImageView.class);
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_order, "field 'btnOrder' and method 'gotoTheSettlementClick'");
    target.btnOrder = Utils.castView(view, com.qd.testcodeobfuscation.R.id.btn_order, "field 'btnOrder'", TextView.class);
    btnOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoTheSettlementClick();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.btn_delete, "field 'btnDelete' and method 'deleteGoodsClick'");
    target.btnDelete = Utils.castView(view, com.qd.testcodeobfuscation.R.id.btn_delete, "field 'btnDelete'", Button.class);
    btnDeleteView = view;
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
    selectAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAllGoodsClick();
      }
    });
    // Only a click handler is bound here, with no target field, so only titlebarLeftView keeps
    // this view.
    view = Utils.findRequiredView(source, R.id.tv_titlebar_left, "method 'backClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClick();
      }
    });
    view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.tv_nearby_market, "method 'intentTomarketClick'");
    intentTomarketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.intentTomarketClick();
      }
    });
  }

  @Override
  public void unbind() {
    ShoppingCartActivity target = this.target;
    // A null target marks bindings already cleared, so unbinding twice throws instead of failing
    // on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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

    // Listeners are removed through this class's own view fields, because the target fields were
    // just nulled and two of the clickable views never had one.
    titlebarRightView.setOnClickListener(null);
    titlebarRightView = null;
    btnOrderView.setOnClickListener(null);
    btnOrderView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    selectAllLayoutView.setOnClickListener(null);
    selectAllLayoutView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    intentTomarketView.setOnClickListener(null);
    intentTomarketView = null;
  }
}
