/*
 * Looks up the view with id recycler_grid_market in the given root, assigns it to the fragment's
 * recyclerGridMarket field, and sets that field back to null on unbind.
 */
package com.market.liwanjia.view.activity.near;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class MarketIndexGoodsFragment_ViewBinding implements Unbinder {
  private MarketIndexGoodsFragment target;

  public MarketIndexGoodsFragment_ViewBinding(MarketIndexGoodsFragment target, View source) {
    this.target = target;

    target.recyclerGridMarket = Utils.findRequiredViewAsType(source, R.id.recycler_grid_market, "field 'recyclerGridMarket'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MarketIndexGoodsFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerGridMarket = null;
  }
}
