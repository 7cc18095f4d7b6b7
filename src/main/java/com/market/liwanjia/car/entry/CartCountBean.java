/*
 * Carries a tenant id, creator, SKU id and quantity as ints with getters and setters; unset fields
 * read 0.
 */
package com.market.liwanjia.car.entry;

import java.io.Serializable;

/**
 * 获取购物车数量
 */
public class CartCountBean implements Serializable {

    /**
     * The class implements Serializable without a serialVersionUID, so adding, removing or
     * retyping a field changes the computed id and breaks reading instances serialized before.
     */
    private int commercialTenantId;
    private int creator;
    private int productNum;
    private int productSkuId;

    public int getCommercialTenantId() {
        return commercialTenantId;
    }

    public void setCommercialTenantId(int commercialTenantId) {
        this.commercialTenantId = commercialTenantId;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public int getProductNum() {
        return productNum;
    }

    public void setProductNum(int productNum) {
        this.productNum = productNum;
    }

    public int getProductSkuId() {
        return productSkuId;
    }

    public void setProductSkuId(int productSkuId) {
        this.productSkuId = productSkuId;
    }


}
