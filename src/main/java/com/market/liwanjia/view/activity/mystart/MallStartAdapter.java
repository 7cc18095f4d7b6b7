/*
 * Fills each favourite-product row from a ResultBean: name, attribute text, price, bonus points
 * and image. Rows are recycled, so both branches of the promotion check set the visibility of the
 * price and promotion views; otherwise a reused row would keep the previous item's layout.
 */
package com.market.liwanjia.view.activity.mystart;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qd.testcodeobfuscation.R;

import java.util.List;

public class MallStartAdapter extends BaseQuickAdapter<StartMallEnty.ResultBean, BaseViewHolder> {

    public MallStartAdapter(int layoutResId, List<StartMallEnty.ResultBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, StartMallEnty.ResultBean item) {
        helper.setText(R.id.goods_name,item.getProName());
        helper.setText(R.id.goods_desc,item.getProAttribute());

        //是否促销
        if(item.getPromotionFlag().equals("1")){
            helper.setText(R.id.cuoxiao_price,"¥"+item.getPromotionPrice());
            helper.getView(R.id.goods_price).setVisibility(View.INVISIBLE);
            helper.getView(com.market.liwanjia.newliwanjia.R.id.ll_cuxiao).setVisibility(View.VISIBLE);
            //设置TextView上的划线
            TextView tv=helper.getView(com.market.liwanjia.newliwanjia.R.id.old_price);
            // setFlags replaces all of the paint's flags with strike-through alone.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线
        }else {
            helper.getView(R.id.goods_price).setVisibility(View.VISIBLE);
            helper.getView(com.market.liwanjia.newliwanjia.R.id.ll_cuxiao).setVisibility(View.GONE);
            helper.setText(R.id.goods_price,"¥"+item.getPrice());
        }
        // For example, an integral of 5 shows 赠送5积分.
        helper.setText(com.market.liwanjia.newliwanjia.R.id.tv_jifen_count,"赠送"+item.getIntegral()+"积分");

        // Glide ties the load to mContext and, because it targets this ImageView, a new load
        // replaces any earlier request on the recycled view.
        Glide.with(mContext)
                .load(item.getProImageUrl())
                .into((ImageView) helper.getView(R.id.goods_image));


    }


}
