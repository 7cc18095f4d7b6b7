/*
 * Callback for the recommended list request; both outcomes carry the requested page number.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

/**
 * 首页的推荐列表请求的回调
 */

public interface HomePageRequestRecommendListener {
    void successfulHomePageRequestRecommend(int page,ResultShopPageBean pageBean);
    void failHomePageRequestRecommend(int page);
}
