/*
 * Binds each product in a store's list into a card showing an image, name, price, a sold-out mark
 * and an attribute-by-pack-unit line. The add button goes through the base adapter's child-click
 * mechanism, so its taps reach whatever child-click listener the owner set on this adapter. The
 * price becomes a two-decimal string whose currency sign and decimal part are drawn at 70% size.
 * The list, context, callback, ChangeItme and amount fields are not read by convert.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.near.ClickCallBack;
import com.market.liwanjia.view.activity.near.bean.HotGoodsBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import java.util.List;

/**
 * @desc 描述：超市首页 超市详情底部适配器
 */
public class MarketIndexBottomAdapter extends BaseQuickAdapter<ResultShopPageBean.ListBean, BaseViewHolder> {

    List<HotGoodsBean> list;
    private Context context;
    ClickCallBack clickCallBack;
    private ChangeItme changeItme;
    private int amount = 0;

    public void setClickCallBack(ClickCallBack callBack) {
        this.clickCallBack = callBack;
    }

    /**
     * Callback contract that takes an integer type; nothing in this class calls it.
     */
    public interface ChangeItme {
        void getType(int type);
    }


    public MarketIndexBottomAdapter(int layoutResId, List<ResultShopPageBean.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(final BaseViewHolder holder, final ResultShopPageBean.ListBean item) {
        ImageView item_goods_pic = holder.getView(R.id.item_goods_pic);
        TextView tvDisPrice = holder.getView(R.id.home_hot_item_one_disprice);
        TextView taskPrice = holder.getView(R.id.item_goods_price);
        Glide.with(mContext).load(item.getProImageUrl()).into(item_goods_pic);
        holder.setText(R.id.item_goods_title, item.getProName());
        // Makes taps on the add button reach the adapter's child-click listener together with this
        // row's position.
        holder.addOnClickListener(R.id.home_hot_item_one_goods_add);
        // The count is compared as a string, so only exactly "0" shows the sold-out mark. In every
        // other case the mark is hidden, so a recycled card does not keep it.
        if ("0".equals(item.getVendibilityCount())) {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.GONE);
        }


        // Splits the price's string form on a literal dot, escaped because split takes a regex.
        // For example, "12.5" gives ["12", "5"] and "12" gives ["12"].
        String[] price = (item.getPrice() + "").split("\\.");
        if (price.length > 1) {
            String mShowprice;
            // A two-digit fraction is shown as it is, e.g. "￥12.55". Otherwise one "0" is
            // appended, so "12.5" becomes "￥12.50".
            if (price[1].length() == 2) {
                mShowprice = "￥" + item.getPrice() + "";
            } else {
                mShowprice = "￥" + item.getPrice() + "0";
            }
            SpannableStringBuilder builderShowPrice = new SpannableStringBuilder(mShowprice);
            RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan absoluteSizeSpan2 = new RelativeSizeSpan(0.7f);
            // Shrinks the one-character currency sign to 70% of the text size.
            builderShowPrice.setSpan(absoluteSizeSpan, mShowprice.indexOf("￥"), mShowprice.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Shrinks everything from the dot to the end, so in "￥12.50" the ".50" is small and
            // "12" stays full size.
            builderShowPrice.setSpan(absoluteSizeSpan2, mShowprice.indexOf("."), mShowprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskPrice.setText(builderShowPrice);
        } else {
            // With no dot, ".00" is appended, so "12" becomes "￥12.00"; this also means
            // indexOf(".") below finds a dot.
            String mShowprice = "￥" + item.getPrice() + ".00";
            SpannableStringBuilder builderShowPrice = new SpannableStringBuilder(mShowprice);
            RelativeSizeSpan absoluteSizeSpan = new RelativeSizeSpan(0.7f);
            RelativeSizeSpan absoluteSizeSpan2 = new RelativeSizeSpan(0.7f);
            builderShowPrice.setSpan(absoluteSizeSpan, mShowprice.indexOf("￥"), mShowprice.indexOf("￥") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builderShowPrice.setSpan(absoluteSizeSpan2, mShowprice.indexOf("."), mShowprice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            taskPrice.setText(builderShowPrice);
        }

        if ("0".equals(item.getVendibilityCount())) {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.VISIBLE);

        } else {
            holder.getView(R.id.home_hot_item_one_no).setVisibility(View.GONE);
        }
        // Plain concatenation with a literal "x": "500g" and "box" give "500gxbox", and a null
        // part prints as "null".
        tvDisPrice.setText(item.getProAttribute()+"x"+item.getPackUnit());
    }
}
