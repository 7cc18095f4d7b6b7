/*
 * Builds and fills the pages of a banner carousel of HomeBanner items. createView inflates the
 * item layout and keeps its image view and context. onBind then loads each item's image URL into
 * that view, showing a placeholder while loading and on error, and makes a tap open the item
 * through PublicMethod.clickBanner. createView must run first, since onBind uses the stored view
 * and context.
 */
package com.market.liwanjia.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.entry.HomeBanner;
import com.qd.testcodeobfuscation.R;
import com.zhouwei.mzbanner.holder.MZViewHolder;

public class BannerViewHolder implements MZViewHolder<HomeBanner.ListBean> {
    private ImageView mImageView;
    private Context mContext;

    @Override
    public View createView(Context context) {
        // 返回页面布局
        mContext = context;
        // Inflated with no parent and not attached, so the carousel decides where the page is
        // added.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null, false);
        mImageView = (ImageView) view.findViewById(com.market.liwanjia.newliwanjia.R.id.banner_image);
        return view;
    }

    @Override
    public void onBind(Context context, int position, final HomeBanner.ListBean data) {
        // 数据绑定
        Glide.with(context).load(data.getImgUrl())
                .placeholder(com.market.liwanjia.newliwanjia.R.mipmap.zhanwei_da)
                .error(com.market.liwanjia.newliwanjia.R.mipmap.zhanwei_da)
                .apply(new RequestOptions().dontTransform()).into(mImageView);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               PublicMethod.clickBanner(mContext,data);
            }
        });

    }

}
