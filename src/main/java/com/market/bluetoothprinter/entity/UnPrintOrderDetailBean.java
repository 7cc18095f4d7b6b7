/*
 * Holds one unprinted order's details and its product lines as plain strings. Many getters turn a
 * null or empty value into a single space and store it back in the field, so later reads return
 * the same space. The rest return the stored value as it is, which can be null.
 */
package com.market.bluetoothprinter.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 描述：未打印的详细订单信息
 */
public class UnPrintOrderDetailBean {
    /**
     * All values, including fees and counts, are kept as strings, so this class does no numeric
     * parsing or formatting.
     */
    private String address;
    private String contractMobile;
    private String contractName;
    private String feeDispatch;
    private String feeProductTotal;
    private String feeTotal;
    private String orderNumber;
    private String orderTotalId;
    private String payId;
    private String remark;
    private String storeName;
    private String payTime;
    private List<ProductListBean> productList;

    public String getAddress() {
        // TextUtils.isEmpty is true for both null and "", so either becomes " ". The getter writes
        // that back into the field, so a read changes state; a later setter call still replaces
        // it.
        if (TextUtils.isEmpty(address)) {
            address = " ";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getContractMobile() {
        if (TextUtils.isEmpty(contractMobile)) {
            contractMobile = " ";
        }
        return contractMobile;
    }

    public void setContractMobile(String contractMobile) {
        this.contractMobile = contractMobile;
    }

    public String getContractName() {
        if (TextUtils.isEmpty(contractName)) {
            contractName = " ";
        }
        return contractName;
    }

    public void setContractName(String contractName) {
        this.contractName = contractName;
    }

    public String getFeeDispatch() {
        if (TextUtils.isEmpty(feeDispatch)) {
            feeDispatch = " ";
        }
        return feeDispatch;
    }

    public void setFeeDispatch(String feeDispatch) {
        this.feeDispatch = feeDispatch;
    }

    /**
     * Unlike most getters here, this one has no placeholder, so callers can receive null.
     */
    public String getFeeProductTotal() {
        return feeProductTotal;
    }

    public void setFeeProductTotal(String feeProductTotal) {
        this.feeProductTotal = feeProductTotal;
    }

    public String getFeeTotal() {
        if (TextUtils.isEmpty(feeTotal)) {
            feeTotal = " ";
        }
        return feeTotal;
    }

    public void setFeeTotal(String feeTotal) {
        this.feeTotal = feeTotal;
    }

    public String getOrderNumber() {
        if (TextUtils.isEmpty(orderNumber)) {
            orderNumber = " ";
        }
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderTotalId() {
        if (TextUtils.isEmpty(orderTotalId)) {
            orderTotalId = " ";
        }
        return orderTotalId;
    }

    public void setOrderTotalId(String orderTotalId) {
        this.orderTotalId = orderTotalId;
    }

    /**
     * No placeholder: may return null.
     */
    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    /**
     * No placeholder: may return null.
     */
    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getRemark() {
        if (TextUtils.isEmpty(remark)) {
            remark = " ";
        }
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * No placeholder: may return null.
     */
    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * The list is returned as stored, so it may be null and callers must check before iterating.
     */
    public List<ProductListBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ProductListBean> productList) {
        this.productList = productList;
    }

    /**
     * One product line of the order. Quantity and price are padded to " " when empty; name and SKU
     * attribute text are not.
     */
    public static class ProductListBean {
        private String productName;
        private String productNum;
        private String productPrice;
        private String skuAttrText;

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getProductNum() {
            // For example, a missing quantity reads as " " rather than null, and a quantity of "2"
            // is returned unchanged.
            if (TextUtils.isEmpty(productNum)) {
                productNum = " ";
            }
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getProductPrice() {
            if (TextUtils.isEmpty(productPrice)) {
                productPrice = " ";
            }
            return productPrice;
        }

        public void setProductPrice(String productPrice) {
            this.productPrice = productPrice;
        }

        public String getSkuAttrText() {
            return skuAttrText;
        }

        public void setSkuAttrText(String skuAttrText) {
            this.skuAttrText = skuAttrText;
        }
    }
}
