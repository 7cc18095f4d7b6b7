/*
 * Holds receipt data for one supermarket order, with nested beans for item rows and the shipping
 * address. When a string field is null or empty, its getter writes a single space back into the
 * field. The first read therefore changes the object, and every later read sees the space.
 * getSysShippingAddress likewise creates and keeps an empty address bean, whose getters then
 * return spaces. getPrintItemList alone has no default and can return null.
 */
package com.market.bluetoothprinter.entity;

import android.text.TextUtils;

import java.util.List;

/**
 * 描述：超市订单小票内容
 * 字符串的 getter 把 null 或空串换成一个空格，打印时不会因 null 中断
 */
public class MrOrderPrintDetailBean {
    /**
     * Amounts, times and counts are all kept as strings exactly as received; no arithmetic happens
     * in this class.
     */
    private String merName;
    private String orderNum;
    private String payTime;
    private String disPrice;
    private String payType;
    private String totalPrice;
    private String realTotalPrice;
    private String goodCode;
    private String remark;
    /**
     * No default: callers must check for null before iterating.
     */
    private List<PrintItemListBean> printItemList;
    /**
     * Replaced by an empty bean on the first get if still null.
     */
    private SysShippingAddressBean sysShippingAddress;

    public String getMerName() {
        // TextUtils.isEmpty is true for null and "" but not for whitespace, so "  " is returned
        // unchanged.
        if (TextUtils.isEmpty(merName)) {
            // Writes back to the field, not just the return value: after one get, both the getter
            // and the field hold " ".
            merName = " ";
        }
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getOrderNum() {
        if (TextUtils.isEmpty(orderNum)) {
            orderNum = " ";
        }
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getPayTime() {
        if (TextUtils.isEmpty(payTime)) {
            payTime = " ";
        }
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getDisPrice() {
        if (TextUtils.isEmpty(disPrice)) {
            disPrice = " ";
        }
        return disPrice;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public String getPayType() {
        if (TextUtils.isEmpty(payType)) {
            payType = " ";
        }
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTotalPrice() {
        if (TextUtils.isEmpty(totalPrice)) {
            totalPrice = " ";
        }
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getRealTotalPrice() {
        if (TextUtils.isEmpty(realTotalPrice)) {
            realTotalPrice = " ";
        }
        return realTotalPrice;
    }

    public void setRealTotalPrice(String realTotalPrice) {
        this.realTotalPrice = realTotalPrice;
    }

    public String getGoodCode() {
        if (TextUtils.isEmpty(goodCode)) {
            goodCode = " ";
        }
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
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
     * Returns the field as set; null stays null.
     */
    public List<PrintItemListBean> getPrintItemList() {
        return printItemList;
    }

    public void setPrintItemList(List<PrintItemListBean> printItemList) {
        this.printItemList = printItemList;
    }

    public SysShippingAddressBean getSysShippingAddress() {
        // Keeps the new empty bean, so repeated calls return the same object.
        if (sysShippingAddress == null) {
            sysShippingAddress = new SysShippingAddressBean();
        }
        return sysShippingAddress;
    }

    public void setSysShippingAddress(SysShippingAddressBean sysShippingAddress) {
        // Setting null brings back a new empty bean on the next get.
        this.sysShippingAddress = sysShippingAddress;
    }

    /**
     * 商品行
     */
    public static class PrintItemListBean {
        /**
         * One receipt line; all four values are strings, and the getters follow the same
         * space-for-empty rule.
         */
        private String productName;
        private String price;
        private String productNum;
        private String feeOrder;

        public String getProductName() {
            if (TextUtils.isEmpty(productName)) {
                productName = " ";
            }
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getPrice() {
            if (TextUtils.isEmpty(price)) {
                price = " ";
            }
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getProductNum() {
            if (TextUtils.isEmpty(productNum)) {
                productNum = " ";
            }
            return productNum;
        }

        public void setProductNum(String productNum) {
            this.productNum = productNum;
        }

        public String getFeeOrder() {
            if (TextUtils.isEmpty(feeOrder)) {
                feeOrder = " ";
            }
            return feeOrder;
        }

        public void setFeeOrder(String feeOrder) {
            this.feeOrder = feeOrder;
        }
    }

    /**
     * 收货地址
     */
    public static class SysShippingAddressBean {
        /**
         * A bean created by getSysShippingAddress has all four fields null, so each of its getters
         * returns a space.
         */
        private String contactName;
        private String contactTell;
        private String areaAddress;
        private String detailAddress;

        public String getContactName() {
            if (TextUtils.isEmpty(contactName)) {
                contactName = " ";
            }
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactTell() {
            if (TextUtils.isEmpty(contactTell)) {
                contactTell = " ";
            }
            return contactTell;
        }

        public void setContactTell(String contactTell) {
            this.contactTell = contactTell;
        }

        public String getAreaAddress() {
            if (TextUtils.isEmpty(areaAddress)) {
                areaAddress = " ";
            }
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getDetailAddress() {
            if (TextUtils.isEmpty(detailAddress)) {
                detailAddress = " ";
            }
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }
    }
}
