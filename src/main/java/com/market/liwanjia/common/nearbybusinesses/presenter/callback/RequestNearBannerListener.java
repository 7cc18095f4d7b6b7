/*
 * Receives the banner result. NearRequest calls successfulNearBanner only with a non-empty list
 * from a code-200 response, and failNearBanner otherwise.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.callback;

import com.market.liwanjia.entry.HomeBanner;

import java.util.List;

public interface RequestNearBannerListener {

    /**请求Banner成功*/
    void successfulNearBanner(List<HomeBanner.ListBean> result);

    /**请求Banner失败*/
    void failNearBanner();
}
