/*
 * Declares the Retrofit GET endpoints for the membership card: the user's card summary by userId
 * query, the card list by type query, and the e-card bind status with the user id in the URL path,
 * each returned as an RxJava Observable.
 */
package com.market.liwanjia.view.activity.myvip.server;

import com.market.liwanjia.view.activity.myvip.IsBindentry;
import com.market.liwanjia.view.activity.myvip.VipOpenEnty;
import com.market.liwanjia.view.activity.myvip.Vipentry;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyVipServer {
    /**
     * 获取会员卡简要信息
     */
    @GET("lwjwlkj/app/user/getUserVipInfo")
    Observable<VipOpenEnty> isAllreadyOpenVip(@Query("userId") String userId);

    /**
     * 会员卡首页
     */
    @GET("lwjwlkj/app/user/getVipList")
    Observable<Vipentry> getVipList(@Query("type") String type);

    /**
     * 一卡通是否绑定
     */
    @GET("lwjwlkj/appecard/ecardFee/{userid}")
    Observable<IsBindentry> isOneCardIsBind(@Path("userid") int userId);

}
