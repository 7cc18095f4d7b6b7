/*
 * Supplies the production addresses behind IConfig. The host root comes from ConfigFactory, which
 * takes it from the liwanjia.root.url system property or falls back to the release host, and the
 * long-connection address is derived from that root. Every page address is a fixed literal on one
 * of three hosts, so overriding the root moves the host and long-connection addresses but leaves
 * all pages where they are.
 */
package com.market.liwanjia.config.net;

/**
 * 正式环境接口配置
 */

final class ReleaseConfig implements IConfig {

    /**
     * Not null when built by ConfigFactory, since System.getProperty with a default returns that
     * default when the property is unset; getLongConnect dereferences it.
     */
    private String rootUrl;

    public ReleaseConfig(String rootUrl) {
        this.rootUrl=rootUrl;
    }

    @Override
    public String getHostUrl() {
        return  rootUrl;
    }

    @Override
    public String getLongConnect() {
        return rootUrl.replaceFirst("^http", "ws") + "ws";
    }

    @Override
    public String getAboutUs() {
        return "https://onlinestore.shop.example/regard.html";
    }

    @Override
    public String getShareFirend() {
        return "https://onlinestore.shop.example/fenxiang.html";
    }

    @Override
    public String getPreemptOrder() {
        // Pages that the test and gray configs put on the local-service H5 host are served from
        // app.shop.example here.
        return "https://app.shop.example/startOders/index.html";
    }

    @Override
    public String getMyOrderDetail() {
        return "https://app.shop.example/all_order.html";
    }

    @Override
    public String getMyWork() {
        return "https://app.shop.example/my_word.html";
    }

    /**
     * 购买vip
     * @return
     */
    @Override
    public String getBuyVip() {
        return "https://app.shop.example/vippay.html";
    }

    /**
     * vip会员升级网址
     * @return
     */
    @Override
    public String getVipMember() {
        return "https://onlinestore.shop.example/vip_box.html";
    }

    @Override
    public String getShopOrder() {
        return "https://onlinestore.shop.example/my_order.html";
    }

    @Override
    public String getNewShopOrder() {
        return "https://marketapp.shop.example/my_order.html";
    }
    @Override
    public String getWithdrawalRecord() {
        return "https://app.shop.example/Withdrawal_list.html";
    }

    @Override
    public String getAgreement() {
        return "https://onlinestore.shop.example/FW.html";
    }
     @Override
     public String getCertification() {
        return "https://onlinestore.shop.example/RZ.html";
    }
    @Override
    public String getMyCardLiuShui() {
        return "https://app.shop.example/expense_calendar.html";
    }

    @Override
    public String getPayUrl() {
        // Order submission is on the market-app host, as are getNewShopOrder and the two
        // nearby-product pages.
        return "https://marketapp.shop.example/submit_order.html";
    }

    @Override
    public String getOneCard() {
        return "https://app.shop.example/my_one_card.html";
    }

    @Override
    public String getPrivacyPolicy() {
        return "https://onlinestore.shop.example/xy.html";
    }

    @Override
    public String getOneCardTransfer() {
        return "https://app.shop.example/One_card_transfer.html";
    }


    @Override
    public String getMyLocationServer() {
        return "https://app.shop.example/service_demand.html";
    }


    @Override
    public String getOneCardNone() {
        return "https://app.shop.example/get_one_card.html";
    }

    @Override
    public String getSearchHotUrl() {
        return "https://onlinestore.shop.example/list.html";
    }

    @Override
    public String getSearchUrl() {
        return "https://app.shop.example/shop_details.html";
    }

    @Override
    public String getYSZXConnect() {
        return "https://onlinestore.shop.example/home_type.html";
    }

    @Override
    public String getMallProduct() {
        return "https://onlinestore.shop.example/detail.html";
    }

    @Override
    public String getFenXiang() {
        return "https://onlinestore.shop.example/fx.html";
    }

    @Override
    public String getMallProductNeary() {
        // Same file name as getMallProduct, but on the market-app host; only the host differs.
        return "https://marketapp.shop.example/detail.html";
    }

    @Override
    public String getMallProductNearyList() {
        return "https://marketapp.shop.example/list.html";
    }

    @Override
    public String getNetStore() {
        return "https://onlinestore.shop.example/home.html";
    }
}
