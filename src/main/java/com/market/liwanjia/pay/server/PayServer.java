/*
 * Retrofit declarations of the payment endpoints: balance top-up, payment-password lookup and
 * creation, third-party payment, join application and star upgrade. Each method returns an RxJava
 * Observable. With Retrofit's RxJava adapter, the HTTP request runs only when the caller
 * subscribes. Some paths are declared twice with different response types, OneCardPay or
 * AliOneCardPay. Callers pick the method whose type matches the response they expect.
 */
package com.market.liwanjia.pay.server;

import com.market.liwanjia.pay.entry.AliOneCardPay;
import com.market.liwanjia.pay.entry.OneCardPay;
import com.market.liwanjia.pay.entry.PayApplyJoinWxOrAlientry;
import com.market.liwanjia.pay.entry.PayWxOrAlientry;
import com.market.liwanjia.pay.entry.Payentry;
import com.market.liwanjia.view.activity.myvip.NeedSetBean;
import com.market.liwanjia.view.activity.myvip.PaySetBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PayServer {
    /**
     * _当前用户余额充值请求
     *
     * @param payentry
     * @return
     */
    @POST("lwjwlkj/lsOrder/addUserBalance")
    Observable<OneCardPay> payPostServer(@Body Payentry payentry);

    /**
     * Same endpoint as payPostServer; only the type the response is parsed into differs.
     */
    @POST("lwjwlkj/lsOrder/addUserBalance")
    Observable<AliOneCardPay> payPostAliServer(@Body Payentry payentry);

    /**
     * 校验支付密码是否存在
     * lwjwlkj/appecard/queryPwd/{userId}
     * @return
     */

    @GET("lwjwlkj/appecard/queryPwd/{userId}")
    Observable< NeedSetBean > isNeedSetPassWord( @Path( "userId" ) int userId );

    /**
     * 密码设置接口  lwjwlkj/appecard/createPwd
     * @return
     */
    @POST("lwjwlkj/appecard/createPwd")
    Observable<PaySetBean> setPayPassword(@Body PaySetBean payGetAmountTime);
    /**
     * 第三方支付
     */
    @POST("lwjwlkj/payment/getThirdPartyPay")
    Observable<OneCardPay> payPostTypeServer(@Body PayWxOrAlientry payentry);
    /**
     * Same third-party payment path as payPostTypeServer, decoded as AliOneCardPay instead.
     */
    @POST("lwjwlkj/payment/getThirdPartyPay")
    Observable<AliOneCardPay> payPostAliTypeServer(@Body PayWxOrAlientry payentry);
    /**
     * Sends a join-application body to the generic third-party payment path, while
     * payPostApplyJoinTypeServer sends the same body type to payApplyJoin.
     */
    @POST("lwjwlkj/payment/getThirdPartyPay")
    Observable<AliOneCardPay> payPostApplyJoinAliTypeServer(@Body PayApplyJoinWxOrAlientry payentry);
    /**
     * 品保申请成为藉盟商
     * payApplyJoin/
     */
    @POST("lwjwlkj/payment/payApplyJoin")
    Observable<OneCardPay> payPostApplyJoinTypeServer(@Body PayApplyJoinWxOrAlientry payentry);
    /**
     * 盟店升星，提升位明星店
     * lwjwlkj/member/payMemberStar
     */
    @POST("lwjwlkj/member/payMemberStar")
    Observable<OneCardPay> payMemberStar(@Body PayApplyJoinWxOrAlientry payentry);

    /**
     * Takes the same body type as payPostApplyJoinTypeServer but posts it to payUpdateApplyJoin.
     */
    @POST("lwjwlkj/payment/payUpdateApplyJoin")
    Observable<OneCardPay> payUpdateApplyJoin(@Body PayApplyJoinWxOrAlientry payentry);

}
