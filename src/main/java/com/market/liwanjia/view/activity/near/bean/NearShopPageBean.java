/*
 * Request body for a store's product list; all five fields are strings, including the ids, so
 * callers convert numbers to text before setting them, and nothing is checked here.
 */
package com.market.liwanjia.view.activity.near.bean;

/**
 * 超市商品列表请求
 * proKind：1 热卖，2 新品
 */
public class NearShopPageBean {
    /**
     * A string, so the kinds are set as "1" or "2" rather than as ints, and any other value is
     * passed on unchanged.
     */
    private String proKind;
    private String countyCode;
    private String merchantId;
    private String userId;
    private String nearStoreState;

    public String getProKind() {
        return proKind;
    }

    public void setProKind(String proKind) {
        this.proKind = proKind;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNearStoreState() {
        return nearStoreState;
    }

    public void setNearStoreState(String nearStoreState) {
        this.nearStoreState = nearStoreState;
    }
}
