/*
 * Builds and binds the home-page banner row. The constructor inflates the layout, finds the
 * carousel and a placeholder image, and registers this holder as the page click listener. bindView
 * stores the bean and then either fills and starts the carousel or shows the placeholder.
 * onPageClick later reads that same stored bean to map a tapped position back to its banner entry.
 */
package com.market.liwanjia.common.home.presenter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.market.liwanjia.common.home.presenter.entity.HomePageBannerBean;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.BannerViewHolder;
import com.market.liwanjia.view.RusherHolder;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

/**
 * 列表 首页banner
 */

public class HomePageBannerHolder implements RusherHolder<HomePageBannerBean>, MZBannerView.BannerPageClickListener {

    private Context mContext;
    private View mRootView;

    private HomePageBannerBean mData;
    private MZBannerView mzBannerView; // banner
    private ImageView bannerZW;//banner占位

    public HomePageBannerHolder(Context context, ViewGroup parent){
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.holder_fragment_new_homepage_banner,parent,false);
        mzBannerView = (MZBannerView) mRootView.findViewById(R.id.mzv_homepage_banner);
        bannerZW = (ImageView) mRootView.findViewById(R.id.iv_homepage_zhanwei);
        mzBannerView.setBannerPageClickListener(this);
    }


    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindView(HomePageBannerBean bannerBean) {
        // Stored before the null check, so binding null also clears mData and makes later page
        // clicks do nothing, while the views keep their previous state.
        mData = bannerBean;
        if(mData == null){
            return;
        }
        // The bean's flag picks the mode. When it is set, the list becomes the carousel pages,
        // each drawn by a new BannerViewHolder, the indicator is hidden, autoplay starts and the
        // placeholder is hidden. When it is clear, the placeholder replaces the carousel.
        if(mData.isFlag()){
            mzBannerView.setPages(mData.getList(), new MZHolderCreator<BannerViewHolder>() {
                @Override
                public BannerViewHolder createViewHolder() {
                    return new BannerViewHolder();
                }
            });
            mzBannerView.setIndicatorVisible(false);
            mzBannerView.start();
            bannerZW.setVisibility(View.GONE);
            mzBannerView.setVisibility(View.VISIBLE);
        }  else  {
            // 设置占位,有数据的情况下 banner自带占位
            bannerZW.setVisibility(View.VISIBLE);
            mzBannerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageClick(View view, int position) {
        if(mData == null){
            return;
        }
        // The position indexes the list that was handed to setPages, so a tap on position 2 opens
        // the third entry of that list.
        HomeBanner.ListBean homeBanner = mData.getList().get(position);
        PublicMethod.clickBanner(mContext, homeBanner);
    }
}
