package com.market.liwanjia.car.server;

import com.market.liwanjia.car.entry.UpdateCarenry;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ResponseCheckDefaultAddress;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.entry.BaseBean;
import com.market.liwanjia.view.activity.car.CarEntry;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 购物车 接口类
 */
public interface ShoppingCartServer {

    /**
     * 1 查询该用户是否有默认的收货地址
     */
    @GET("/lwjwlkj/lsOrder/getDefaultSysShippingAddress/{sUId}")
    Observable<ResponseCheckDefaultAddress> checkDefaultAddress(@Path("sUId") String sUId);


    /**
     * 2 获取购物车列表
     */

    @GET("lwjwlkj/shopping/shoppingCardList/{userId}")
    Observable<ShoppingCarNewDataBean> getCarList(@Path("userId") int userid);

    /**
     * 3 删除某个商品
     */
    @DELETE("lwjwlkj/shopping/delShoppingcardproduct/{ids}/{userId}")
    Observable<BaseBean> deleteCarlist(@Path("ids") String ids, @Path("userId") int userid );

    /**
     * 4 购物车增加或修改
     */
    @POST("lwjwlkj/shopping/addOrUpdateShoppingCard")
    Observable<ShoppingCartAddGoodsResponse> addOrUpdateShoppingCard(@Body UpdateCarenry updateCarenry);


    /**
     * 5 获取购物车商品个数
     */
    @GET("lwjwlkj/shopping/getShoppingCartProductNum")
    Observable<CarEntry> getCarCount(@Query("userId") String userid);

}
