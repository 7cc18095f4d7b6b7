/*
 * Declares Retrofit endpoints used by the home screen: banners, area-code lookups by parent id or
 * by name, app version and install reporting, recent positions, home product pages, a login with a
 * code and user id, and a merchant print state. Each method returns an RxJava Observable that
 * sends its request when subscribed. No path here starts with a slash, so all resolve relative to
 * the base URL's path.
 */
package com.market.liwanjia.view.activity.home.server;

import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResponse;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResquest;
import com.market.liwanjia.common.hplocation.presenter.entity.AredCodeByNameRequest;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChange;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChangeHistory;
import com.market.liwanjia.entry.AppAutoPrint;
import com.market.liwanjia.entry.AppInstallInfo;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.entry.SmdlRequest;
import com.market.liwanjia.entry.SmdlResponse;
import com.market.liwanjia.entry.VersionBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeServer {
    @GET("lwjwlkj/getLsBannerList")
    Observable<HomeBanner> getBinnerList(@Query("areaCode")String areaCode, @Query("bannerType") String bannerType);

    @GET("lwjwlkj/getNextAreaCode")
    Observable<ResponseCityChange> getNextAreaCode(@Query("parentId")String parentId);
    @POST("lwjwlkj/getNextAreaCodeByName")
    Observable<ResponseCityChange> getNextAreaCodeByName(@Body AredCodeByNameRequest request);

    @GET("lwjwlkj/getLastAppVersion")
    Observable<VersionBean> getLastAppVersion();

    @POST("lwjwlkj/app/user/addAppInstallInfo")
    Observable<AppInstallInfo> addAppInstallInfo(@Body AppInstallInfo info);

    @GET("lwjwlkj/recentPosition/getAddressRecordByUserId/{userId}")
    Observable<ResponseCityChangeHistory> getAddressRecordByUserId(@Path("userId") int userID);

    @POST("lwjwlkj/updateAddAppAreaDetail")
    Observable<AddCityResponse> updateAddAppAreaDetail(@Body AddCityResquest request);

    @GET("lwjwlkj/app/product/getHomePageProductList")
    Observable<ResultShopPageBean> getHomePageProductList(@Query("userId") int userID,@Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    @POST("lwjwlkj/app/user/loginByErCodeWithUserId")
    Observable<SmdlResponse> loginByErCodeWithUserId(@Body SmdlRequest smdlRequest);

    @GET("lwjwlkj/merchant/merchantAutoPrintState/{userId}")
    Observable<AppAutoPrint> merchantAutoPrintState(@Path("userId") int userID);
}
