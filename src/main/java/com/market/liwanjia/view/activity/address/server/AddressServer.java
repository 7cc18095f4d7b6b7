/*
 * Declares Retrofit endpoints for shipping addresses and address labels; each returns an RxJava
 * Observable that performs the request when subscribed and emits the parsed response. Paths with a
 * leading slash resolve against the host root, while those without resolve against the base URL's
 * path, so the two forms only agree when the base URL has no path of its own.
 */
package com.market.liwanjia.view.activity.address.server;

import com.market.liwanjia.entry.AddLableRequest;
import com.market.liwanjia.entry.Address;
import com.market.liwanjia.entry.AddressEditBean;
import com.market.liwanjia.entry.BaseBean;
import com.market.liwanjia.entry.MyAddressEntry;
import com.market.liwanjia.entry.SaveOrUpdateAddressEntry;
import com.market.liwanjia.view.activity.address.entry.LableBean;
import com.market.liwanjia.view.activity.address.entry.SubmitAddressEnty;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AddressServer {
    @POST("lwjwlkj/labelAddress/addAppLabelAddress")
    Observable<AddressEditBean> addLables(@Body AddLableRequest request);
    /**
     * The integer is substituted into the {sUId} segment; for 42 the path becomes
     * /lwjwlkj/lsOrder/SysShippingAddress/42.
     */
    @GET("/lwjwlkj/lsOrder/SysShippingAddress/{sUId}")
    Observable<Address> getAddressList(@Path("sUId") int sUId);
    @DELETE("lwjwlkj/lsOrder/deleteSysShippingAddress/{id}")
    Observable<BaseBean> deletAddressList(@Path("id") int id);
    /**
     * parentId is sent as a query parameter; the same path appears in HomeServer without the
     * leading slash and with a different response type.
     */
    @GET("/lwjwlkj/getNextAreaCode")
    Observable<MyAddressEntry> getCityParentId(@Query("parentId") String parentId);
    @GET("/lwjwlkj/lsOrder/SysShippingAddressOne/{id}")
    Observable<AddressEditBean> getOneEditAddressInfo(@Path("id") int id);
    @GET("/lwjwlkj/labelAddress/appLabelAddressList")
    Observable<LableBean> getAddressLable(@Query("userId") int userId);
    /**
     * Adding and updating share one request body type and differ only in the path posted to.
     */
    @POST("lwjwlkj/lsOrder/addSysShippingAddress")
    Observable<SaveOrUpdateAddressEntry> submitAddress(@Body SubmitAddressEnty enty);
    @POST("lwjwlkj/lsOrder/updateSysShippingAddress")
    Observable<SaveOrUpdateAddressEntry> updateAddress(@Body SubmitAddressEnty enty);
}
