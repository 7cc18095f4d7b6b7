/*
 * Holds the app's endpoint and page addresses as string constants, each copied from the
 * configuration object of the MainApplication singleton rather than written in code. Every field
 * is static and final, so the fields are filled in declaration order once, when BaseAPI is first
 * initialized, and every later caller reads those same strings. The MainApplication instance and
 * its config must already exist the first time any field here is touched. Otherwise class
 * initialization fails, and every later use of BaseAPI fails too.
 */
package com.market.liwanjia;

public class BaseAPI {
    /**
     * A value changed in the config after BaseAPI has been initialized is not picked up here,
     * because each field keeps the string its getter returned at that moment.
     */
    public static final String HOST_URL = com.MainApplication
            .getInstance().getConfig().getHostUrl();

     //关于我们
    public static final String ABOUT_US = com.MainApplication
            .getInstance().getConfig().getAboutUs();
    //服务协议
    public static final String FW_XIEYI = com.MainApplication
            .getInstance().getConfig().getAgreement();
    //隐私政策
    public static final String YINSI = com.MainApplication
            .getInstance().getConfig().getPrivacyPolicy();
     //分享
    public static final String Fenxiang = com.MainApplication
            .getInstance().getConfig().getFenXiang();

     //实名认证
    public static final String RENZHENG = com.MainApplication
            .getInstance().getConfig().getCertification();
     //地址服务器
    public static final String MY_Location_server = com.MainApplication
            .getInstance().getConfig().getMyLocationServer();
     //一卡通
     public static final String One_Card = com.MainApplication
             .getInstance().getConfig().getOneCard();

     /**
      * Kept apart from One_Card as its own config value; neither of the two is derived from the
      * other here.
      */
     public static final String One_Card_NONE = com.MainApplication
             .getInstance().getConfig().getOneCardNone();


     //我的订单
    public static final String My_work = com.MainApplication
            .getInstance().getConfig().getMyWork();
     //我的一卡通现金流水
     public static final String My_CORD_LIUSHUI = com.MainApplication
             .getInstance().getConfig().getMyCardLiuShui();
     //订单详情
     public static final String My_ORDER_DETAIL = com.MainApplication
             .getInstance().getConfig().getMyOrderDetail();


     //搜索地址前缀
     public static final String SEARCH_URL =
             com.MainApplication.getInstance().getConfig().getSearchUrl();

     //购买VIP
     public static final String BUY_VIP =
            com.MainApplication.getInstance().getConfig().getBuyVip();


     //分享好友
    public static final String FENXIANGFIREND =
            com.MainApplication.getInstance().getConfig().getShareFirend();

    //一卡通转账
    public static final String ONE_CARD_TRANSFER =
            com.MainApplication.getInstance().getConfig().getOneCardTransfer();

    //开店
    public static final String NET_STORE =
            com.MainApplication.getInstance().getConfig().getNetStore();

    //获取搜索热度无参数
    public static final String SEARCH_HOT_URL =
            com.MainApplication.getInstance().getConfig().getSearchHotUrl();

     //支付中心
    public static final String PAY_URL =
            com.MainApplication.getInstance().getConfig().getPayUrl();
     //自营商品订单列表
    public static final String SHOP_ORDER =
            com.MainApplication.getInstance().getConfig().getShopOrder();
     //商家商品订单列表
    public static final String NEAR_SHOP_ORDER =
            com.MainApplication.getInstance().getConfig().getNewShopOrder();
    //提现记录
    public static final String WITHDRAWAL =
            com.MainApplication.getInstance().getConfig().getWithdrawalRecord();

    /**
     * These three mall-product fields carry no label; like the others, each is the value of one
     * config getter, fixed at class initialization.
     */
    public static final String MALL_PRODUCT =
            com.MainApplication.getInstance().getConfig().getMallProduct();

    public static final String MALL_PRODUCT_NEARY =
            com.MainApplication.getInstance().getConfig().getMallProductNeary();

    public static final String MALL_PRODUCT_NEARY_LIST =
            com.MainApplication.getInstance().getConfig().getMallProductNearyList();

   //会员抢单列表
    public static final String PREEMPT_ORDER =
            com.MainApplication.getInstance().getConfig().getPreemptOrder();
   //云商汇首页
    public static final String Mall_YSZX =
            com.MainApplication.getInstance().getConfig().getYSZXConnect();

   //会员中心
    public static final String VIP_MEMBER =
            com.MainApplication.getInstance().getConfig().getVipMember();

}
