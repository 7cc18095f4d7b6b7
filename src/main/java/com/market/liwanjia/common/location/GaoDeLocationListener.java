package com.market.liwanjia.common.location;

import com.amap.api.location.AMapLocation;

/**
 * 高德定位结果回调
 */

public interface GaoDeLocationListener {

    /**
     * 定位失败
     * @param errorText 错误信息
     */
    void failLocationListener(String errorText);

    /**
     * 定位成功
     */
    void successfullLocationListener(AMapLocation pLocation);

}
