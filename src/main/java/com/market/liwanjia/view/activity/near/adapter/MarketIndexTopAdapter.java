/*
 * Shows store catalogs in a list, each cell with a circular logo loaded by Glide and the catalog
 * name. Every position uses the same item_main_top layout, so the list has a single view type.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.CircleImageView;
import com.market.liwanjia.view.activity.near.bean.MarketCatBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * @desc 描述：首页 家也可以做的产品  adapter
 */
public class MarketIndexTopAdapter extends SuperBaseAdapter<MarketCatBean> {
    private Context context;
    public MarketIndexTopAdapter(Context context, List<MarketCatBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, MarketCatBean item) {
        // Returns the same layout for every position and item.
        return R.layout.item_main_top;
    }


    @Override
    protected void convert(BaseViewHolder holder, MarketCatBean item, int position) {
        TextView textView = holder.getView(R.id.item_main_top_name);
        CircleImageView imageView = holder.getView(R.id.item_main_top_jiu_iv);
        // Loads into the reused view using the constructor's context, which replaces a recycled
        // cell's earlier logo.
        Glide.with(context).load(item.getLogo()).into(imageView);
        holder.setText(R.id.item_main_top_name, item.getCatalogName());
    }

}
