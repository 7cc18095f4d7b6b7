/*
 * Binds ShopItemMessageActivity's RecyclerView from the given root after the base binding runs.
 * unbind clears that field and then releases the base bindings. The one-argument constructor uses
 * the window's decor view as the root, so the layout must already be set.
 */
package com.market.liwanjia.view.activity.message;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class ShopItemMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopItemMessageActivity target;

  public ShopItemMessageActivity_ViewBinding(ShopItemMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopItemMessageActivity_ViewBinding(ShopItemMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShopItemMessageActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
