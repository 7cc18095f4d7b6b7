/*
 * Binds the product rows shown at the foot of the shopping cart, switching each row between a
 * promotion layout and a plain price layout. The promotion flag picks which views are visible.
 * Both branches set every visibility, so a recycled row never keeps the previous item's layout.
 * The product image is loaded last with Glide.
 */
package com.market.liwanjia.adapter;

import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

public class CarFootAdapter extends BaseQuickAdapter<ShoppingCarNewDataBean.ResultBean.UpProductListBean, BaseViewHolder> {

    private int type = 0;

    public CarFootAdapter(int layoutResId, @Nullable List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ShoppingCarNewDataBean.ResultBean.UpProductListBean item) {
        // Both description views get the same text, for example "500g" and "bag" give "500g/bag",
        // so the text is already in place whichever branch makes its view visible.
        helper.setText(R.id.tv_shopping_cart_foot_view_goods_name,
                item.getProName())
                .setText(R.id.tv_shopping_cart_foot_view_goods_desc,
                        item.getSkuAttrText()+"/"+item.getPackUnit())
                .setText(R.id.tv_shopping_cart_foot_view_goods_desc_cx,
                        item.getSkuAttrText()+"/"+item.getPackUnit());

        // Only the string "1" counts as a promotion; a null or any other flag goes to the plain
        // branch, because equals is called on the literal.
        if("1".equals(item.getPromotionFlag())){
            helper.setText(R.id.tv_shopping_cart_foot_view_old_price_cx,String.valueOf(item.getRetailPrice()));
            TextView tv =helper.getView(R.id.tv_shopping_cart_foot_view_old_price_cx);
            // Strikes through the old retail price; setFlags replaces the paint's other flags on
            // this view.
            tv.getPaint().setFlags(Paint. STRIKE_THRU_TEXT_FLAG); //中间横线
            helper.setText(R.id.tv_shopping_cart_foot_view_cx_price_cx,
                    "¥" + item.getPromotionPrice());
            helper.getView(R.id.ll_shopping_cart_foot_view_goods_cx).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_shopping_cart_foot_view_goods_price).setVisibility(View.GONE);
            helper.getView(R.id.tv_shopping_cart_foot_view_goods_desc).setVisibility(View.GONE);
        }else{
            helper.setText(R.id.tv_shopping_cart_foot_view_goods_price,
                    "¥" + item.getRetailPrice());
            helper.getView(R.id.ll_shopping_cart_foot_view_goods_cx).setVisibility(View.GONE);
            helper.getView(R.id.tv_shopping_cart_foot_view_goods_price).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_shopping_cart_foot_view_goods_desc).setVisibility(View.VISIBLE);
        }
        // dontTransform stops Glide from applying any transformation to the loaded image.
        Glide.with(mContext).load(item.getImgUrl()).apply(new RequestOptions().dontTransform()).into((ImageView) helper.getView(R.id.iv_shopping_cart_foot_view_image));

    }


}
