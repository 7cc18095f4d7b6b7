/*
 * Mutable bean for a paged product-list result: a status envelope (code, msg, timestamp, traceId),
 * paging totals and a list of ListBean rows. Every field has a plain getter and setter with no
 * validation or conversion. Unset int fields read as 0 and unset reference fields as null, so
 * callers cannot tell an absent number from a zero. Several fields are typed Object, which leaves
 * their real type to whatever filled them.
 */
package com.market.liwanjia.entry;

import java.util.List;

public class ProductListBean {

    /**
     * Defaults to 0 when never set, so a 0 here does not prove the value was supplied.
     */
    private int code;
    private String msg;
    /**
     * Kept as a String, so no date parsing happens here; callers must parse it themselves.
     */
    private String timestamp;
    /**
     * Typed Object, so it accepts any value; callers need an instanceof check before casting it.
     */
    private Object traceId;
    /**
     * totalCounts and pages are separate ints with no consistency check between them or against
     * list.size().
     */
    private int totalCounts;
    private int pages;
    /**
     * Null until setList is called; callers iterating it must handle null as well as an empty
     * list.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public Object getTraceId() {
        return traceId;
    }

    public void setTraceId(Object traceId) {
        this.traceId = traceId;
    }

    public int getTotalCounts() {
        return totalCounts;
    }

    public void setTotalCounts(int totalCounts) {
        this.totalCounts = totalCounts;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made by the caller show up in this
     * bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One product row. Prices and counts are split across double, int, String and Object types, so
     * each field must be read with its own type in mind before any arithmetic.
     */
    public static class ListBean {

        private String skuId;
        private String proName;
        private String merchantId;
        /**
         * Numeric-looking values such as this one are stored as Strings; Integer.parseInt or
         * Double.parseDouble on a null or empty value throws, so check before parsing.
         */
        private String salesVolume;
        /**
         * The only price held as a primitive double; it is 0.0 when never set, and double
         * arithmetic can show rounding, such as 0.1 + 0.2 giving 0.30000000000000004.
         */
        private double price;
        /**
         * promotionPrice and starPrice are typed Object, so their runtime type depends on how the
         * bean was filled and must be checked before use as a number.
         */
        private Object promotionPrice;
        private Object starPrice;
        private String promotionFlag;
        /**
         * Promotion start and end are untyped Objects; no ordering between them is checked.
         */
        private Object promotionStartTime;
        private Object promotionEndTime;
        private String integral;
        private Object proDesc;
        private String packUnit;
        private String proAttribute;
        private String proImageUrl;
        private Object proNum;
        private Object slideshowUrlList;
        /**
         * isBack, isWholesale and localStoreState are ints that default to 0, so an unset value
         * reads the same as an explicit 0.
         */
        private int isBack;
        private String vendibilityCount;
        private Object presentExpCount;
        private Object discount;
        /**
         * dispatchingType and dispatchingPrice are both Strings; the price needs parsing before
         * any sum, as with salesVolume.
         */
        private String dispatchingType;
        private String dispatchingPrice;
        private Object complimentaryPrice;
        private Object expressPrice;
        private Object isUp;
        private Object isOverstep;
        private Object openStart;
        private Object openEnd;
        private String merchantName;
        private int isWholesale;
        private String productSource;
        /**
         * nearStoreState is an untyped Object while localStoreState is an int, so the two store
         * states cannot be compared directly.
         */
        private Object nearStoreState;
        private int localStoreState;
        private Object salesModule;
        /**
         * Held as a String rather than a boolean, so checking it means comparing text with equals,
         * not ==.
         */
        private String isStarPrivilege;
        private String merType;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }

        public String getSalesVolume() {
            return salesVolume;
        }

        public void setSalesVolume(String salesVolume) {
            this.salesVolume = salesVolume;
        }

        /**
         * Returns the raw double with no rounding or formatting; display code must format it,
         * since 12.5 prints as 12.5 rather than 12.50.
         */
        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        /**
         * Returns the stored Object unchanged; cast only after an instanceof check, since a wrong
         * cast throws ClassCastException.
         */
        public Object getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(Object promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public Object getStarPrice() {
            return starPrice;
        }

        public void setStarPrice(Object starPrice) {
            this.starPrice = starPrice;
        }

        public String getPromotionFlag() {
            return promotionFlag;
        }

        public void setPromotionFlag(String promotionFlag) {
            this.promotionFlag = promotionFlag;
        }

        public Object getPromotionStartTime() {
            return promotionStartTime;
        }

        public void setPromotionStartTime(Object promotionStartTime) {
            this.promotionStartTime = promotionStartTime;
        }

        public Object getPromotionEndTime() {
            return promotionEndTime;
        }

        public void setPromotionEndTime(Object promotionEndTime) {
            this.promotionEndTime = promotionEndTime;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public Object getProDesc() {
            return proDesc;
        }

        public void setProDesc(Object proDesc) {
            this.proDesc = proDesc;
        }

        public String getPackUnit() {
            return packUnit;
        }

        public void setPackUnit(String packUnit) {
            this.packUnit = packUnit;
        }

        public String getProAttribute() {
            return proAttribute;
        }

        public void setProAttribute(String proAttribute) {
            this.proAttribute = proAttribute;
        }

        public String getProImageUrl() {
            return proImageUrl;
        }

        public void setProImageUrl(String proImageUrl) {
            this.proImageUrl = proImageUrl;
        }

        public Object getProNum() {
            return proNum;
        }

        public void setProNum(Object proNum) {
            this.proNum = proNum;
        }

        public Object getSlideshowUrlList() {
            return slideshowUrlList;
        }

        public void setSlideshowUrlList(Object slideshowUrlList) {
            this.slideshowUrlList = slideshowUrlList;
        }

        public int getIsBack() {
            return isBack;
        }

        public void setIsBack(int isBack) {
            this.isBack = isBack;
        }

        public String getVendibilityCount() {
            return vendibilityCount;
        }

        public void setVendibilityCount(String vendibilityCount) {
            this.vendibilityCount = vendibilityCount;
        }

        public Object getPresentExpCount() {
            return presentExpCount;
        }

        public void setPresentExpCount(Object presentExpCount) {
            this.presentExpCount = presentExpCount;
        }

        public Object getDiscount() {
            return discount;
        }

        public void setDiscount(Object discount) {
            this.discount = discount;
        }

        public String getDispatchingType() {
            return dispatchingType;
        }

        public void setDispatchingType(String dispatchingType) {
            this.dispatchingType = dispatchingType;
        }

        public String getDispatchingPrice() {
            return dispatchingPrice;
        }

        public void setDispatchingPrice(String dispatchingPrice) {
            this.dispatchingPrice = dispatchingPrice;
        }

        public Object getComplimentaryPrice() {
            return complimentaryPrice;
        }

        public void setComplimentaryPrice(Object complimentaryPrice) {
            this.complimentaryPrice = complimentaryPrice;
        }

        public Object getExpressPrice() {
            return expressPrice;
        }

        public void setExpressPrice(Object expressPrice) {
            this.expressPrice = expressPrice;
        }

        public Object getIsUp() {
            return isUp;
        }

        public void setIsUp(Object isUp) {
            this.isUp = isUp;
        }

        public Object getIsOverstep() {
            return isOverstep;
        }

        public void setIsOverstep(Object isOverstep) {
            this.isOverstep = isOverstep;
        }

        public Object getOpenStart() {
            return openStart;
        }

        public void setOpenStart(Object openStart) {
            this.openStart = openStart;
        }

        public Object getOpenEnd() {
            return openEnd;
        }

        public void setOpenEnd(Object openEnd) {
            this.openEnd = openEnd;
        }

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public int getIsWholesale() {
            return isWholesale;
        }

        public void setIsWholesale(int isWholesale) {
            this.isWholesale = isWholesale;
        }

        public String getProductSource() {
            return productSource;
        }

        public void setProductSource(String productSource) {
            this.productSource = productSource;
        }

        public Object getNearStoreState() {
            return nearStoreState;
        }

        public void setNearStoreState(Object nearStoreState) {
            this.nearStoreState = nearStoreState;
        }

        public int getLocalStoreState() {
            return localStoreState;
        }

        public void setLocalStoreState(int localStoreState) {
            this.localStoreState = localStoreState;
        }

        public Object getSalesModule() {
            return salesModule;
        }

        public void setSalesModule(Object salesModule) {
            this.salesModule = salesModule;
        }

        public String getIsStarPrivilege() {
            return isStarPrivilege;
        }

        public void setIsStarPrivilege(String isStarPrivilege) {
            this.isStarPrivilege = isStarPrivilege;
        }

        /**
         * Returns the stored String, which stays null until setMerType is called.
         */
        public String getMerType() {
            return merType;
        }

        public void setMerType(String merType) {
            this.merType = merType;
        }
    }
}
