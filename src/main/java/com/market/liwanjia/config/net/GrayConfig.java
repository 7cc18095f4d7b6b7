/*
 * Supplies the gray-release addresses behind IConfig, mostly by joining one of three host
 * constants with a fixed page path; the host root comes from the constructor and the long
 * connection from a fixed field. Each page path matches the one the test config uses, so moving a
 * group of pages to another host means editing a single constant.
 */
package com.market.liwanjia.config.net;

final class GrayConfig implements IConfig {


    /**
     * 灰度环境下的域名地址
     */
    private final String GRAYONLINESTORE = "https://grayonlinestore.shop.example";
    private final String GRAYMARKETAPP = "https://graymarketapp.shop.example";
    private final String GRAYLOCALSERVICEH5 = "https://graylocalserviceh5.shop.example";

    /**
     * Returned unchanged by getLongConnect; its host matches the gray root that ConfigFactory
     * passes in, but it is not derived from rootUrl.
     */
    private String WSS = "wss://graypreprod.shop.example/ws";
    /**
     * Holds whatever the constructor receives; only getHostUrl reads it.
     */
    private String rootUrl;

    public GrayConfig(String rootUrl) {
        this.rootUrl = rootUrl;
    }

    @Override
    public String getHostUrl() {
        return rootUrl;
    }

    @Override
    public String getLongConnect() {
        return WSS;
    }

    @Override
    public String getAboutUs() {
        return GRAYONLINESTORE + "/regard.html";
    }

    @Override
    public String getMyOrderDetail() {
        return GRAYLOCALSERVICEH5 + "/all_order.html";
    }

    @Override
    public String getMyWork() {
        return GRAYLOCALSERVICEH5 + "/my_word.html";
    }

    @Override
    public String getShopOrder() {
        return GRAYONLINESTORE + "/my_order.html";
    }

    @Override
    public String getAgreement() {
        return GRAYONLINESTORE + "/FW.html";
    }

    @Override
    public String getOneCard() {
        return GRAYLOCALSERVICEH5 + "/my_one_card.html";
    }

    @Override
    public String getPrivacyPolicy() {
        return GRAYONLINESTORE + "/xy.html";
    }

    @Override
    public String getMyCardLiuShui() {
        return GRAYONLINESTORE + "/expense_calendar.html";
    }

    @Override
    public String getOneCardTransfer() {
        return GRAYLOCALSERVICEH5 + "/One_card_transfer.html";
    }

    @Override
    public String getPayUrl() {
        return GRAYMARKETAPP + "/submit_order.html";
    }

    @Override
    public String getMyLocationServer() {
        return GRAYLOCALSERVICEH5 + "/service_demand.html";
    }

    @Override
    public String getBuyVip() {
        return GRAYLOCALSERVICEH5 + "/vippay.html";
    }

    @Override
    public String getOneCardNone() {
        return GRAYLOCALSERVICEH5 + "/get_one_card.html";
    }

    @Override
    public String getWithdrawalRecord() {
        return GRAYLOCALSERVICEH5 + "/Withdrawal_list.html";
    }

    @Override
    public String getSearchHotUrl() {
        return GRAYONLINESTORE + "/list.html";
    }

    @Override
    public String getSearchUrl() {
        return GRAYLOCALSERVICEH5 + "/shop_details.html";
    }

    @Override
    public String getYSZXConnect() {
        return GRAYONLINESTORE + "/home_type.html";
    }

    @Override
    public String getShareFirend() {
        return GRAYONLINESTORE + "/fenxiang.html";
    }

    @Override
    public String getPreemptOrder() {
        // Only path here under a subfolder, so the joined result has two segments after the host.
        return GRAYLOCALSERVICEH5 + "/startOders/index.html";
    }

    @Override
    public String getNewShopOrder() {
        return GRAYMARKETAPP + "/my_order.html";
    }

    @Override
    public String getMallProduct() {
        return GRAYONLINESTORE + "/detail.html";
    }

    @Override
    public String getFenXiang() {
        // A full literal rather than a host constant, so changing GRAYONLINESTORE does not move
        // this page; getCertification is built the same way.
        return "https://onlinestore.shop.example/fx.html";
    }

    @Override
    public String getMallProductNeary() {
        // Same file name as getMallProduct, but joined with the market-app host instead of the
        // online-store host.
        return GRAYMARKETAPP + "/detail.html";
    }

    @Override
    public String getMallProductNearyList() {
        return GRAYMARKETAPP + "/list.html";
    }

    @Override
    public String getNetStore() {
        return GRAYONLINESTORE + "/home.html";
    }

    @Override
    public String getVipMember() {
        return GRAYONLINESTORE + "/vip_box.html";
    }

    @Override
    public String getCertification() {
        return "https://onlinestore.shop.example/RZ.html";
    }


}
