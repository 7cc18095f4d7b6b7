/*
 * Connects the views of a MarketInfoActivity layout to that activity's fields, wires one click
 * handler, and undoes both on unbind. The constructor looks up each required view in the source
 * tree by resource id, casts it to the field's type and assigns it. unbind clears every assigned
 * field, removes the click listener, and then lets the base binding clear its own fields. Each
 * binding can be unbound once: a second call throws because target is already null.
 */
package com.market.liwanjia.view.activity.near;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.rating.RatingStarView;
import com.market.liwanjia.view.activity.BaseActivity_ViewBinding;

public class MarketInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields; it is set to null on unbind, which also marks
   * the binding as cleared.
   */
  private MarketInfoActivity target;

  /**
   * Keeps the view that got the click listener so unbind can remove that listener.
   */
  private View callView;

  public MarketInfoActivity_ViewBinding(MarketInfoActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MarketInfoActivity_ViewBinding(final MarketInfoActivity target, View source) {
    // The base binding runs first and binds its own fields before this class binds the ones below.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in the quoted string, if the id is absent or the view
    // has a different type; the string is used only in that message.
    target.ivMarket = Utils.findRequiredViewAsType(source, R.id.iv_info_market, "field 'ivMarket'", ImageView.class);
    target.marketName = Utils.findRequiredViewAsType(source, R.id.tv_name_market, "field 'marketName'", TextView.class);
    target.goodsEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_goods_evaluate, "field 'goodsEvaluate'", RatingStarView.class);
    target.goodsService = Utils.findRequiredViewAsType(source, R.id.tv_goods_service, "field 'goodsService'", RatingStarView.class);
    target.goodsFlow = Utils.findRequiredViewAsType(source, R.id.tv_goods_flow, "field 'goodsFlow'", RatingStarView.class);
    target.score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'score'", TextView.class);
    target.sendRule = Utils.findRequiredViewAsType(source, R.id.tv_market_rule, "field 'sendRule'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'time'", TextView.class);
    target.tv_main_phone = Utils.findRequiredViewAsType(source, R.id.tv_main_phone, "field 'tv_main_phone'", TextView.class);
    target.tv_site = Utils.findRequiredViewAsType(source, R.id.tv_site, "field 'tv_site'", TextView.class);
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", RecyclerView.class);
    target.tvSite = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvSite'", TextView.class);
    target.tvMarketTime = Utils.findRequiredViewAsType(source, R.id.tv_send_rule_time, "field 'tvMarketTime'", TextView.class);
    target.tv_send_rule = Utils.findRequiredViewAsType(source, R.id.tv_send_rule, "field 'tv_send_rule'", TextView.class);
    target.listShop = Utils.findRequiredViewAsType(source, R.id.listshop, "field 'listShop'", RecyclerView.class);
    target.businessQualification = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.business_qualification, "field 'businessQualification'", ImageView.class);
    target.shopSpread = Utils.findRequiredViewAsType(source, R.id.shop_spread, "field 'shopSpread'", ImageView.class);
    // The phone view is looked up again as a plain View, apart from the typed field above, so the
    // call handler can be attached to it.
    View view = Utils.findRequiredView(source, com.qd.testcodeobfuscation.R.id.tv_main_phone, "method 'call'");
    callView = view;
    // Butter Knife's debouncing listener ignores a click that arrives while an earlier one is
    // still being delivered, so a quick double tap calls target.call() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }

  @Override
  public void unbind() {
    MarketInfoActivity target = this.target;
    // Guards against a second unbind, since target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMarket = null;
    target.marketName = null;
    target.goodsEvaluate = null;
    target.goodsService = null;
    target.goodsFlow = null;
    target.score = null;
    target.sendRule = null;
    target.time = null;
    target.tv_main_phone = null;
    target.tv_site = null;
    target.photoview = null;
    target.listview = null;
    target.tvSite = null;
    target.tvMarketTime = null;
    target.tv_send_rule = null;
    target.listShop = null;
    target.businessQualification = null;
    target.shopSpread = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer keeps the activity reachable.
    callView.setOnClickListener(null);
    callView = null;

    // Called last, so the base class clears its bindings after this subclass has cleared its own.
    super.unbind();
  }
}
