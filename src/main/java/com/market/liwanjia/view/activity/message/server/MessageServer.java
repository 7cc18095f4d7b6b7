/*
 * Declares the Retrofit endpoints for unread message counts, message lists, the pending-shipment
 * count and a barcode check, each returning an RxJava Observable of a response entry. Retrofit
 * builds the implementation from the annotations: the path endpoints put userId into a URL
 * segment, while the query endpoints append their arguments as request parameters. Eight methods
 * share the MeaaageCountEntry response type and differ only in path, so a caller picks the count
 * category by choosing the method. No request is sent until a caller subscribes to the returned
 * Observable.
 */
package com.market.liwanjia.view.activity.message.server;

import com.market.liwanjia.view.activity.message.CheckTokenEntry;
import com.market.liwanjia.view.activity.message.MeaaageCountEntry;
import com.market.liwanjia.view.activity.message.MeaaageEntry;
import com.market.liwanjia.view.activity.message.MessTypeItemBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Query keys are sent exactly as written, so sUId and suId are distinct parameters even though
 * both carry a user id. getMessageList is the only method that takes its id as a String.
 */
public interface MessageServer {

    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadAllMessage/{userId}")
    Observable<MeaaageCountEntry> getMessageAllCOunt(@Path("userId") int userId);

    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadMallMessage/{userId}")
    Observable<MeaaageCountEntry> getMessageCOunt(@Path("userId") int userId);

    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadNewProductNum/{userId}")
    Observable<MeaaageCountEntry> getMessageCOuntGird(@Path("userId") int userId);

    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadMsgCenterMessage/{userId}")
    Observable<MeaaageCountEntry> getMessageCenterCOunt(@Path("userId") int userId);


    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadMsgFinanceMessage/{userId}")
    Observable<MeaaageCountEntry> getMessageFinanceCOunt(@Path("userId") int userId);


    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadMsgLocalServerMessage/{userId}")
    Observable<MeaaageCountEntry> getMessageLocalServerCOunt(@Path("userId") int userId);


    /**
     * 查询消息类型获取未读信息
     */
    @GET("lwjwlkj/message/findUserUnreadLocalStoreMessage/{userId}")
    Observable<MeaaageCountEntry> getUnreadLocalStoreMessage(@Path("userId") int userId);


    /**
     * 待发货数量
     */
    @GET("lwjwlkj/app/user/waitShipmentsCount")
    Observable<MeaaageCountEntry> waitShipmentsCount(@Query("userId") int userId);
    /**
     * 获取消息列表信息
     */
    @GET("lwjwlkj/getTransactionFirstRecord")
    Observable<MeaaageEntry> getMessageList(@Query("sUId") String suid);

    /**
     * 消息类型获信息
     */
    @GET("lwjwlkj/getTransactionFirstRecordByType")
    Observable<MessTypeItemBean> getMessageTypeList(@Query("suId") int userId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize, @Query("messageType") int messageType);


    /**
     * 扫码判断登录
     */
    @GET("lwjwlkj/product/getBarCode")
    Observable<CheckTokenEntry> checkUserToken(@Query("skuId") int skuId);
}
