/*
 * Binds a shop-cart store header row: the constructor finds the store checkbox, store name and
 * rule text by id in the row view and stores them in a ShopcatAdapter.GroupViewHolder, and unbind
 * nulls them again, throwing IllegalStateException if called twice.
 */
package com.market.liwanjia.car.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class ShopcatAdapter$GroupViewHolder_ViewBinding implements Unbinder {
  private ShopcatAdapter.GroupViewHolder target;

  public ShopcatAdapter$GroupViewHolder_ViewBinding(ShopcatAdapter.GroupViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of another class throws here, naming the field in the message.
    target.storeCheckBox = Utils.findRequiredViewAsType(source, R.id.store_checkBox, "field 'storeCheckBox'", CheckBox.class);
    target.storeName = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'storeName'", TextView.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
  }

  @Override
  public void unbind() {
    ShopcatAdapter.GroupViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.storeCheckBox = null;
    target.storeName = null;
    target.tvRule = null;
  }
}
