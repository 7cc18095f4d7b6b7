package com.market.liwanjia.common.home.presenter.request.callback;

import com.market.liwanjia.entry.HomeBanner;

import java.util.List;

/**
 * 首页轮播的接口回调
 */

public interface HomePageRequestBannerListener {
    /**
     * Success passes the banner list; failure passes a code and a message.
     */
    void successfulHomePageRequestBanner(List<HomeBanner.ListBean> bannerData);
    void failHomePageRequestBanner(int code,String msg);
}
