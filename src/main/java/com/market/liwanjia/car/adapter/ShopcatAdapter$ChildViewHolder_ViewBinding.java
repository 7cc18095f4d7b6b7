/*
 * Binds the views of one shop-cart goods row. The constructor looks up each widget by id inside
 * the row's root view and assigns it to the matching field of a ShopcatAdapter.ChildViewHolder.
 * unbind later sets those same fields back to null. ButterKnife.bind, called from the holder's
 * constructor, finds this class by its name and runs the constructor, so the fields set here must
 * match the holder's @BindView fields.
 */
package com.market.liwanjia.car.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.market.liwanjia.newliwanjia.R;

public class ShopcatAdapter$ChildViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It becomes null once unbind has run, which is how a second unbind
   * call is detected.
   */
  private ShopcatAdapter.ChildViewHolder target;

  public ShopcatAdapter$ChildViewHolder_ViewBinding(ShopcatAdapter.ChildViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the given
    // class; the quoted field text only feeds that error message. Ids come from two different R
    // classes, so each one must resolve in the layout this row inflates.
    target.singleCheckBox = Utils.findRequiredViewAsType(source, R.id.single_checkBox, "field 'singleCheckBox'", CheckBox.class);
    target.goodsImage = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_image, "field 'goodsImage'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_name, "field 'goodsName'", TextView.class);
    target.goods_desc = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_desc, "field 'goods_desc'", TextView.class);
    target.old_price = Utils.findRequiredViewAsType(source, R.id.old_price, "field 'old_price'", TextView.class);
    target.cuoxiao_price = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.cuoxiao_price, "field 'cuoxiao_price'", TextView.class);
    target.ll_cuxiao = Utils.findRequiredViewAsType(source, R.id.ll_cuxiao, "field 'll_cuxiao'", LinearLayout.class);
    target.goodsPrice = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_price, "field 'goodsPrice'", TextView.class);
    target.goodsBuyNum = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_buyNum, "field 'goodsBuyNum'", TextView.class);
    target.goodsData = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_data, "field 'goodsData'", RelativeLayout.class);
    target.reduceGoodsNum = Utils.findRequiredViewAsType(source, R.id.reduce_goodsNum, "field 'reduceGoodsNum'", TextView.class);
    target.goodsNum = Utils.findRequiredViewAsType(source, com.qd.testcodeobfuscation.R.id.goods_Num, "field 'goodsNum'", TextView.class);
    target.increaseGoodsNum = Utils.findRequiredViewAsType(source, R.id.increase_goods_Num, "field 'increaseGoodsNum'", TextView.class);
    target.goodsStatus = Utils.findRequiredViewAsType(source, R.id.item_tv_goods_status, "field 'goodsStatus'", ImageView.class);
    target.rl_choose_num = Utils.findRequiredViewAsType(source, R.id.rl_choose_num, "field 'rl_choose_num'", RelativeLayout.class);
    target.item_tv_none = Utils.findRequiredViewAsType(source, R.id.item_tv_none, "field 'item_tv_none'", TextView.class);
    target.item_ll_goodsinfo = Utils.findRequiredViewAsType(source, R.id.item_ll_goodsinfo, "field 'item_ll_goodsinfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Takes the holder and clears this.target before touching the fields, so a second call finds
    // null and throws IllegalStateException instead of running again.
    ShopcatAdapter.ChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each view reference lets the row's views be collected even if the holder object
    // itself lives on.
    target.singleCheckBox = null;
    target.goodsImage = null;
    target.goodsName = null;
    target.goods_desc = null;
    target.old_price = null;
    target.cuoxiao_price = null;
    target.ll_cuxiao = null;
    target.goodsPrice = null;
    target.goodsBuyNum = null;
    target.goodsData = null;
    target.reduceGoodsNum = null;
    target.goodsNum = null;
    target.increaseGoodsNum = null;
    target.goodsStatus = null;
    target.rl_choose_num = null;
    target.item_tv_none = null;
    target.item_ll_goodsinfo = null;
  }
}
