/*
 * Request body posted by ShoppingCartServer.addOrUpdateShoppingCard, holding creator, id, tenant,
 * SKU id, quantity, wholesale state and product source. Besides plain accessors it offers a
 * no-argument constructor and one that takes every field.
 */
package com.market.liwanjia.car.entry;

public class UpdateCarenry {

    private int productSkuId;

    /**
     * Leaves the ints at 0 and the strings at null, so any field not set afterwards keeps those
     * defaults.
     */
    public UpdateCarenry() {
    }

    /**
     * Argument order is creator, id, commercialTenantId, productSkuId, productNum, which differs
     * from the field order. With five ints in a row, a swap still compiles: passing a SKU id of 88
     * in the id slot silently sets id to 88.
     */
    public UpdateCarenry(int creator, int id, int commercialTenantId, int productSkuId, int productNum, String wholesaleState, String productSource) {
        this.creator = creator;
        this.id = id;
        this.commercialTenantId = commercialTenantId;
        this.productSkuId = productSkuId;
        this.productNum = productNum;
        this.wholesaleState = wholesaleState;
        this.productSource = productSource;
    }

    private int productNum;
    private int commercialTenantId;
    private int creator;
    private int id;
    private String wholesaleState;


    public String getProductSource() {
        return productSource;
    }

    public void setProductSource(String productSource) {
        this.productSource = productSource;
    }

    private String productSource;

    public String getWholesaleState() {
        return wholesaleState;
    }

    public void setWholesaleState(String wholesaleState) {
        this.wholesaleState = wholesaleState;
    }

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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
