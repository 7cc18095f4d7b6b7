/*
 * Declares the Retrofit calls for the invite screens; each one returns an RxJava Observable that
 * sends the request when subscribed.
 */
package com.market.liwanjia.view.activity.invate;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface InvatedServer {
    /**
     * A path that starts with "/" replaces any path in the base URL, while the POST path below is
     * resolved relative to it.
     */
    @GET("/lwjwlkj/lsOrder/findInviteeList/{userId}")
    Observable<InvatedBean> getInvatedList(@Path("userId") int userId);

    @GET("/lwjwlkj/lsOrder/findArrivalSum/{userId}")
    Observable<InvateMoneyBean> getMoneyServer(@Path("userId") int userId);

    @GET("/lwjwlkj/lsOrder/findDivideMoneyList/{userId}")
    Observable<InvatedRightBean> findDivideMoneyList(@Path("userId") int userId);

    /**
     * The InvateCityBean is sent as the serialized request body, and the response is read as an
     * InvatedBean.
     */
    @POST("lwjwlkj/app/user/checkUserRealIdNum")
    Observable<InvatedBean> submitInvatedCode(@Body InvateCityBean citybean);


}
