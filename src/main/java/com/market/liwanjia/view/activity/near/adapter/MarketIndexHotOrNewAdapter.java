/*
 * Binds hot-selling or new products into cards in the same way as the store's bottom list. Each
 * card shows an image, name, a two-decimal price with a smaller currency sign and fraction, a
 * sold-out mark and an attribute-by-pack-unit line. Taps on the add button go to the base
 * adapter's child-click listener. Unlike the bottom list, the image request turns off Glide's
 * transformations.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import java.util.List;

/**
 * @desc 描述：热销新品
 */
public class MarketIndexHotOrNewAdapter extends BaseQuickAdapter<ResultShopPageBean.ListBean, BaseViewHolder> {


    public MarketIndexHotOrNewAdapter(int layoutResId, List<ResultShopPageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final ResultShopPageBean.ListBean item) {
        ImageView item_goods_pic = holder.getView(R.id.item_goods_pic);
        TextView tvDisPrice = holder.getView(R.id.home_hot_item_one_disprice);
        TextView taskPrice = holder.getView(R.id.item_goods_price);
        // dontTransform stops Glide from cropping or fitting the bitmap to the view's scale type,
        // so the ImageView itself scales the image as loaded.
        RequestOptions options = new RequestOptions().dontTransform();
        Glide.with(mContext).load(item.getProImageUrl()).apply(options).into(item_goods_pic);
        holder.setText(R.id.item_goods_title, item.getProName());
        // Registers the add button so its taps go to the adapter's child-click listener together
        // with this row's position.
        holder.addOnClickListener(R.id.home_hot_item_one_goods_add);

        // Splits the price string on a literal dot: "8.9" gives ["8", "9"] and "8" gives ["8"].
        String[] price = (item.getPrice() + "").split("\\.");
        if (price.length > 1) {
            String mShowprice;
            // Two fraction digits are kept as they are; otherwise a "0" is appended, so "8.9"
            // shows as "￥8.90".
            if (price[1].length() == 2) {
                mShowprice = "￥" + item.getPrice() + "";
            } else {
                mShowprice = "￥" + item.getPrice() + "0";
            }
            SpannableStringBuilder builderShowPrice = new SpannableStringBuilder(mShowprice);
            RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan absoluteSizeSpan2 = new RelativeSizeSpan(0.7f);
            builderShowPrice.setSpan(absoluteSizeSpan, mShowprice.indexOf("￥"), mShowprice.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Shrinks everything from the dot to the end to 70%, e.g. ".90" in "￥8.90", and leaves
            // the integer part at full size.
            builderShowPrice.setSpan(absoluteSizeSpan2, mShowprice.indexOf("."), mShowprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskPrice.setText(builderShowPrice);
        } else {
            // With no dot, ".00" is appended, so "8" shows as "￥8.00" and the span below always
            // finds a dot.
            String mShowprice = "￥" + item.getPrice() + ".00";
            SpannableStringBuilder builderShowPrice = new SpannableStringBuilder(mShowprice);
            RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan absoluteSizeSpan2 = new RelativeSizeSpan(0.7f);
            builderShowPrice.setSpan(absoluteSizeSpan, mShowprice.indexOf("￥"), mShowprice.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builderShowPrice.setSpan(absoluteSizeSpan2, mShowprice.indexOf("."), mShowprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskPrice.setText(builderShowPrice);
        }

        // Only the exact string "0" counts as sold out. The mark is hidden in every other case, so
        // a recycled card does not keep it.
        if ("0".equals(item.getVendibilityCount())) {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.GONE);
        }
        // Joined with a literal "x", so "500g" and "box" give "500gxbox".
        tvDisPrice.setText(item.getProAttribute()+"x"+item.getPackUnit());

    }
}
