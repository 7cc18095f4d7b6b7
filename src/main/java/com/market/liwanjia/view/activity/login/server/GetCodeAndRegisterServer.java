package com.market.liwanjia.view.activity.login.server;

import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.market.liwanjia.view.activity.login.entry.LoginCodeBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import retrofit2.http.Body;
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
    @POST("lwjwlkj/app/user/register")
    io.reactivex.Observable<GetCode> submitRegist(
            @Query("name") String name,
            @Query("password") String password,
            @Query("verifyCode") String verifyCode,
            @Query("payPassWord") String payPassWord,
            @Query("inviterPhone") String inviterPhone,
            @Query("appId") int appId
    );

    @POST("lwjwlkj/app/user/identifyCodeLogin")
    io.reactivex.Observable<Loginentry> getCodeTologin(@Body LoginCodeBean logincodebean);

    //重置密码
    @POST("lwjwlkj/app/user/resetPassword")
    io.reactivex.Observable<GetCode> resetPassword(@Query("phoneNumber") String phoneNumber,
                                                   @Query("password") String password);
}
