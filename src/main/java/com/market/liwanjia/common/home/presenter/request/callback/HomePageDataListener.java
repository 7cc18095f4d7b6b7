package com.market.liwanjia.common.home.presenter.request.callback;

import com.market.liwanjia.common.home.presenter.entity.HomePageBannerBean;
import com.market.liwanjia.common.home.presenter.entity.HomePageBean;

import java.util.List;

/**
 * 首页数据请求的管理接口
 */

public interface HomePageDataListener {
    //轮播的请求接口回调
    void requestHomePageBanner(boolean isSuccess, HomePageBannerBean bannerBean);
    //热门数据的请求接口回调
    void requestHomePageHotData(boolean isRefresh,int resultCode,int pageNum,List<HomePageBean> list);
    //我的工作数量的请求接口回调
    void requestHomePageMyJobNum(boolean isSuccess, int jobNum);
    //消息数量的请求接口回调
    void requestHomeMessageNum(boolean isSuccess, int num);
}
