/*
 * Retrofit service for password login, phone verification, password reset and logout, each
 * returning an RxJava Observable of Loginentry that sends its request on subscription. Login posts
 * a LoginBean as the body, and the other methods pass the phone number as a query parameter or
 * form field.
 */
package com.market.liwanjia.view.activity.login.server;

import com.market.liwanjia.view.activity.login.entry.LoginBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginServer {
    //登录
    @POST("lwjwlkj/app/user/login")
    io.reactivex.Observable<Loginentry> loginAppServer(@Body LoginBean loginBean);

    //校验手机号
    @GET("lwjwlkj/app/user/verifyPhone")
    io.reactivex.Observable<Loginentry> verifyPhone(@Query("phoneNumber") String phoneNumber,
                                                    @Query("type") String type);

    //重置密码
    @FormUrlEncoded
    @POST("lwjwlkj/app/user/resetPassword")
    io.reactivex.Observable<Loginentry> resetPassword(@Field("phoneNumber") String phoneNumber,
                                                      @Field("password") String password);

    //退出登录
    @GET("lwjwlkj/app/user/loginOut")
    io.reactivex.Observable<Loginentry> loginOutApp(@Query("phoneNumber") String phoneNumber);

}
