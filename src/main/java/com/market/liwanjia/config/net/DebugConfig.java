/*
 * Supplies the test-environment addresses behind IConfig: the host root comes from the constructor
 * (ConfigFactory passes its test root for code 0), while the long connection and every page
 * address are fixed literals. Most pages sit on one of three pre-prefixed hosts (online store,
 * local-service H5 and market app), so moving a host means editing each method that uses it.
 */
package com.market.liwanjia.config.net;

/**
 * 测试环境接口配置
 */

final class DebugConfig implements IConfig {

    /**
     * Held exactly as passed in, with no null or format check; getHostUrl returns it unchanged.
     */
    private String rootUrl;

    public DebugConfig(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public String getHostUrl() {
        return rootUrl;
    }

    @Override
    public String getLongConnect() {
        // A fixed literal, not built from rootUrl, so passing another root to the constructor does
        // not move the long connection; it shares its host with the test root that ConfigFactory
        // passes in.
        return "wss://preprod.shop.example/ws";
    }

    @Override
    public String getAboutUs() {
        return "https://preonlinestore.shop.example/regard.html";
    }

    @Override
    public String getMyOrderDetail() {
        return "https://prelocalserviceh5.shop.example/all_order.html";
    }

    @Override
    public String getMyWork() {
        return "https://prelocalserviceh5.shop.example/my_word.html";
    }
    @Override
    public String getShopOrder() {
        return "https://preonlinestore.shop.example/my_order.html";
    }

    @Override
    public String getAgreement() {
        return "https://preonlinestore.shop.example/FW.html";
    }

    @Override
    public String getOneCard() {
        return "https://prelocalserviceh5.shop.example/my_one_card.html";
    }

    @Override
    public String getPrivacyPolicy() {
        return "https://preonlinestore.shop.example/xy.html";
    }

    @Override
    public String getMyCardLiuShui() {
        return "https://preonlinestore.shop.example/expense_calendar.html";
    }

    @Override
    public String getOneCardTransfer() {
        return "https://prelocalserviceh5.shop.example/One_card_transfer.html";
    }

    @Override
    public String getPayUrl() {
        // Order submission is on the market-app host, as are getNewShopOrder and the two
        // nearby-product pages.
        return "https://premarketapp.shop.example/submit_order.html";
    }

    @Override
    public String getMyLocationServer() {
        return "https://prelocalserviceh5.shop.example/service_demand.html";
    }

    @Override
    public String getBuyVip() {
        return "https://prelocalserviceh5.shop.example/vippay.html";
    }

    @Override
    public String getOneCardNone() {
        return "https://prelocalserviceh5.shop.example/get_one_card.html";
    }

    @Override
    public String getWithdrawalRecord() {
        return "https://prelocalserviceh5.shop.example/Withdrawal_list.html";
    }

    @Override
    public String getSearchHotUrl() {
        // Hot search uses the online-store host, while getSearchUrl below uses the local-service
        // H5 host, so the two search addresses are on different hosts.
        return "https://preonlinestore.shop.example/list.html";
    }

    @Override
    public String getSearchUrl() {
        return "https://prelocalserviceh5.shop.example/shop_details.html";
    }

    @Override
    public String getYSZXConnect() {
        return "https://preonlinestore.shop.example/home_type.html";
    }

    @Override
    public String getShareFirend() {
        return "https://preonlinestore.shop.example/fenxiang.html";
    }
    @Override
    public String getPreemptOrder() {
        // The only path in this class under a subfolder; every other page sits at its host root.
        return "https://prelocalserviceh5.shop.example/startOders/index.html";
    }

    @Override
    public String getNewShopOrder() {
        return "https://premarketapp.shop.example/my_order.html";
    }

    @Override
    public String getMallProduct() {
        return "https://preonlinestore.shop.example/detail.html";
    }
    @Override
    public String getFenXiang() {
        return "https://onlinestore.shop.example/fx.html";
    }
    @Override
    public String getMallProductNeary() {
        // Same file name as getMallProduct, but on the market-app host; only the host differs.
        return "https://premarketapp.shop.example/detail.html";
    }
    @Override
    public String getMallProductNearyList() {
        return "https://premarketapp.shop.example/list.html";
    }

    @Override
    public String getNetStore() {
        return "https://preonlinestore.shop.example/home.html";
    }
    @Override
    public String getVipMember() {
        return "https://preonlinestore.shop.example/vip_box.html";
    }

    @Override
    public String getCertification() {
        return "https://onlinestore.shop.example/RZ.html";
    }


}
