/*
 * Declares one Retrofit GET that fetches the user's identity cards as an Observable, passing
 * userId as a query parameter.
 */
package com.market.liwanjia.view.activity.mycard;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyCardServer {

    /**
     * 我的身份卡
     */
    @GET("lwjwlkj/app/user/getMyIdentity")
    Observable<MyCardEntry> getMyCardList(@Query("userId") int userId);
}
