/*
 * Retrofit service for the verification-code, registration, code-login and password-reset
 * endpoints. Each method returns an RxJava Observable that sends its request when subscribed. GET
 * methods send their arguments as query parameters, FormUrlEncoded POSTs send them as form fields,
 * and getCodeTologin serializes a LoginCodeBean as the request body.
 */
package com.market.liwanjia.view.activity.login.server;

import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.market.liwanjia.view.activity.login.entry.LoginCodeBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface GetCodeAndRegisterServer {

    //获取验证码
    @GET("lwjwlkj/app/user/sendVerifyCode")
    io.reactivex.Observable<GetCode> getCodeString(@Query("phoneNumber") String phoneNumber);

    //验证接下来注册按钮
    @GET("lwjwlkj/app/user/verifyIdentifyCode")
    io.reactivex.Observable<GetCode> verifyNextButton(@Query("phoneNumber") String phoneNumber,
                                                      @Query("verifyCode") String verifyCode);

    //注册
    @FormUrlEncoded
    @POST("lwjwlkj/app/user/register")
    io.reactivex.Observable<GetCode> submitRegist(
            @Field("name") String name,
            @Field("password") String password,
            @Field("verifyCode") String verifyCode,
            @Field("payPassWord") String payPassWord,
            @Field("inviterPhone") String inviterPhone,
            @Field("appId") int appId
    );

    /**
     * There is no FormUrlEncoded here, because the whole LoginCodeBean goes as the body through
     * the Retrofit instance's converter.
     */
    @POST("lwjwlkj/app/user/identifyCodeLogin")
    io.reactivex.Observable<Loginentry> getCodeTologin(@Body LoginCodeBean logincodebean);

    //重置密码
    @FormUrlEncoded
    @POST("lwjwlkj/app/user/resetPassword")
    io.reactivex.Observable<GetCode> resetPassword(@Field("phoneNumber") String phoneNumber,
                                                   @Field("password") String password);
}
