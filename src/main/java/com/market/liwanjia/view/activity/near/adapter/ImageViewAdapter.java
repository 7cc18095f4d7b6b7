/*
 * BaseQuickAdapter over image URL strings; the caller supplies the item layout, which must contain
 * an ImageView with the id iv_image.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

/**
 * 图片列表（超市资质图等）：每项用 Glide 加载一个图片地址
 */
public class ImageViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageViewAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.iv_image);
        // Glide is tied to the adapter's mContext, and the item string goes to load unchanged.
        Glide.with(mContext).load(item).into(imageView);
    }
}
