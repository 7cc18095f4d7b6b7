/*
 * Retrofit service interface for the nearby-shop screens: each method maps to one HTTP endpoint
 * and returns an RxJava Observable that emits the parsed response body. The calls cover the shop
 * category list for an area code, two shop-list variants, a paged product list, a left-side
 * category list, a product category tree and a single shop's detail. @Body parameters are
 * serialized into the request body by the converter set on the Retrofit instance, while @Query
 * values go into the URL even on POST calls. Paths start with a slash, so Retrofit resolves them
 * from the host root of the base URL.
 */
package com.market.liwanjia.view.activity.near.server;

import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearMaketBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;
import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;
import com.market.liwanjia.view.activity.near.bean.MarketInfoBean;
import com.market.liwanjia.view.activity.near.bean.NearMarketBean;
import com.market.liwanjia.view.activity.near.bean.NearShopBaen;
import com.market.liwanjia.view.activity.near.bean.NearShopPageBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;
import com.market.liwanjia.view.activity.near.bean.SuperRightResultBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface MarkerServer {
    /**
     * 附近分类接口
     *
     * @param areaCode 区域编码
     */
    @POST("/lwjwlkj/merchant/getAppMerchantCategoryList")
    Observable<MarketClassifyBean> getMarketClassifyList(@Query("areaCode") String areaCode);

    /*
     * 附近列表
     */
    @POST("/lwjwlkj/merchant/getAppMerchantList")
    Observable<NearMarketBean> getNearbySupermarketList(@Body NearShopBaen nearMarketBean);

    /*
     * 附近商品详情
     *
     * pageNum 当前页码
     * pageSize 每页数量*/
    @POST("/lwjwlkj/market/product/getMerchantProductList")
    Observable<ResultShopPageBean> getPageNearList(@Body NearShopPageBean nearShopPageBean, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /*
     * 附近商品详情
     * 左侧分类数据
     * mMCId:分类id*/
    @GET("/lwjwlkj/mermarket/calssList")
    Observable<RequestNearLeftBean> getLeftNearMarketList(@Query("mMCId") int mMCId);

    /*
     * 附近商品详情
     * 商品分类树
     * merId:商家id*/
    @GET("/lwjwlkj/app/product/getProductCategoryTree")
    Observable<SuperRightResultBean> getProductCategoryTree(@Query("merId") String merId);

    /**
     * Same path as getNearbySupermarketList with a /v2 suffix, but it posts a
     * ResponseNearMaketBean body and parses the reply as ResponseNearRightBean.
     */
    @POST("/lwjwlkj/merchant/getAppMerchantList/v2")
    Observable<ResponseNearRightBean> getAppMerchantList(@Body ResponseNearMaketBean getAppMerchantList);

    /**
     * 单独商店详情
     *
     * @param merchantId 商家id
     */
    @POST("/lwjwlkj/merchant/getAppMerchantDetail")
    Observable<MarketInfoBean> getSupermarketInfo(@Query("merchantId") String merchantId );
}
