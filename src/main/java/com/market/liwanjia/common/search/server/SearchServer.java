/*
 * Declares the Retrofit endpoints used by the search, category and favourites screens. Retrofit
 * builds the implementation from this interface: each method sends one HTTP request to the
 * relative path in its annotation and returns an RxJava Observable that emits the parsed response
 * body. Every parameter goes in the URL query string, the POST calls included, so none of these
 * requests carries a body.
 */
package com.market.liwanjia.common.search.server;

import com.market.liwanjia.common.search.entry.SearchEnty;
import com.market.liwanjia.common.search.entry.SearchHistroryEnry;
import com.market.liwanjia.common.search.entry.SearchHotEnry;
import com.market.liwanjia.entry.ClassifyListBean;
import com.market.liwanjia.entry.FirstLsCategoryBean;
import com.market.liwanjia.entry.FirstLsCategoryV2Bean;
import com.market.liwanjia.entry.ProductListBean;
import com.market.liwanjia.view.activity.mystart.StartMallEnty;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The paths have no leading slash, so Retrofit resolves them against the base URL set when the
 * service instance is created. A leading slash would drop any path segment the base URL carries.
 */
public interface SearchServer {
    //搜索 获取热搜词清单
    @GET("lwjwlkj/getLsHotWord")
    Observable<SearchHotEnry> getHotList(@Query("pageNum") int pageNum, @Query("pageSize")int pageSize, @Query("type")int type);

    //搜索 删除搜索历史
    @POST("lwjwlkj/app/user/deleteUserSearchRecord")
    Observable<SearchHistroryEnry> deleteHistroyList(@Query("userId")String userId);

    //搜索 获取搜索历史记录清单
    @GET("lwjwlkj/app/user/getUserSearchRecord")
    Observable<SearchHistroryEnry> getUserSearchRecord(@Query("userId")String userId);

    //搜索
    @POST("lwjwlkj/app/user/addUserSearchRecord")
    Observable<SearchEnty> searchContentAdd(@Query("content")String content,@Query("userId")String userId);

    //搜索（获取商家页面）
    @GET("lwjwlkj/getLsCommercialTenant")
    Observable<SearchEnty> searchResultServer(@Query(value="storeName")String content);

    //获取商家收藏列表数据
    @GET("lwjwlkj/getCollectCommercialTenant")
    Observable<SearchEnty> getMystartList(@Query(value = "userId")int userId);

    //获取商品收藏列表数据
    @GET("lwjwlkj/getProductCollectList")
    Observable<StartMallEnty> getMyMallstartList(@Query(value = "userId")int userId);
    /**
     * Fetches one page of app products for a user and a county code. pageNum and pageSize are
     * passed through unchanged, so the server does the paging.
     */
    @GET("lwjwlkj/app/product/getAppProductList")
    Observable<ProductListBean> getAppProductList(@Query(value = "userId")int userId, @Query(value = "countyCode")String countyCode , @Query(value = "pageNum")int pageNum, @Query(value = "pageSize")int pageSize);

    //分类页
    @GET("lwjwlkj/getClassifyList")
    Observable<ClassifyListBean> getClassifyList();

    //分类页
    @GET("lwjwlkj/findFirstLsCategoryAndChildrenV4")
    Observable<FirstLsCategoryBean> findFirstLsCategory(@Query("type") int type, @Query("classifyId") int classifyId);

    //分类页
    @GET("lwjwlkj/findSecondLsCategoryAndChildrenV2")
    Observable<FirstLsCategoryV2Bean> findFirstLsCategoryV2(@Query("type") int type, @Query("parentId") int parentId,
            @Query("villageId") String villageId);
}
