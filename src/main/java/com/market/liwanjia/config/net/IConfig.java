package com.market.liwanjia.config.net;

/**
 * 通过工厂模式产生的接口实现类
 */

public interface IConfig {
    /**
     * 获取主机地址
     *
     * @return
     */
    String getHostUrl();

    /**
     * 获取长连接地址
     *
     * @return
     */
    String getLongConnect();

    /**
     * 获取关于我们的页面
     *
     * @return
     */
    String getAboutUs();

    /**
     * VIP membership upgrade page. Every getter returns an absolute address. Only getHostUrl comes
     * from the factory's root, which ends in '/'; the page addresses are complete. getLongConnect
     * returns a wss address and all the others return https. Implementations are chosen by
     * ConfigFactory.newInstance, and each must supply a value for every getter.
     */
    String getVipMember();

    /**
     * 获取商家订单地址
     *
     * @return
     */
    String getShopOrder();

    /**
     * 获取协议页面
     *
     * @return
     */
    String getAgreement();

    /**
     * 一卡通的H5页面
     *
     * @return
     */
    String getOneCard();

    /**
     * 获取隐私协议
     *
     * @return
     */
    String getPrivacyPolicy();

    /**
     * 获取一卡通的流水功能
     *
     * @return
     */
    String getMyCardLiuShui();

    /**
     * 获取一卡通转让
     * @return
     */
    String getOneCardTransfer();

    /**
     * 获取支付接口
     * @return
     */
    String getPayUrl();

    /**
     * 获取服务需求页面
     * @return
     */
    String getMyLocationServer();

    /**
     * 购买vip
     * @return
     */
    String getBuyVip();
    /**
     * 购一卡通
     * @return
     */
    String getOneCardNone();

    /**
     * 获取我的工作页面
     * @return
     */
    String getMyWork();

    /**
     * 获取我的订单详情
     * @return
     */
    String getMyOrderDetail();

    /**
     * 获取提现记录
     * @return
     */
    String getWithdrawalRecord();

    /**
     * 热搜
     * @return
     */
    String getSearchHotUrl();

    /**
     * 热搜搜索地址
     * @return
     */
    String getSearchUrl();

    /**
     * 云售资讯
     * @return
     */
    String getYSZXConnect();

    /**
     * 分享给朋友的页面
     * @return
     */
    String getShareFirend();
    /**
     * 抢单页面
     * @return
     */
    String getPreemptOrder();

    /**
     * 新的商家订单
     * @return
     */
    String getNewShopOrder();

    /**
     * 商品详情
     * @return
     */
    String getMallProduct();

    /**
     * 获取分享地址
     * @return
     */
    String getFenXiang();

    /**
     * 商品详情
     * @return
     */
    String getMallProductNeary();

    /**
     * 商品列表
     * @return
     */
    String getMallProductNearyList();

    /**
     * 网店
     * @return
     */
    String getNetStore();

    /**
     * 获取完全的认证
     * @return
     */
    String getCertification();

}
