/*
 * Store detail response whose result bundles the storefront fields: name and header image, layout
 * type, address parts, opening hours, delivery rule, qualification data and contact number. Every
 * value except aptitudeList is kept as a plain string, and no getter defaults null, so result and
 * each of its fields can be null.
 */
package com.market.liwanjia.view.activity.near.bean;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 超市详情
 */
public class MarketInfoBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * merIndexLayoutType 为 "SIMPLE" 时不显示分类页；dispatchingType：0 免费配送，1 固定配送费，其他为满额免配送费
     */
    public static class ResultBean {
        private String merchantName;
        private String headImg;
        /**
         * Only the exact text "SIMPLE" has a defined meaning; it is a string, so any other value,
         * including null, falls outside that case.
         */
        private String merIndexLayoutType;
        private String areaInfo;
        private String areaDetail;
        /**
         * openStart and openEnd are separate strings; nothing here parses them as times or checks
         * that the start comes before the end.
         */
        private String openStart;
        private String openEnd;
        /**
         * Stored as a string, so the 0 and 1 cases are text comparisons, and dispatchingPrice is a
         * separate string that this class never checks against the type.
         */
        private String dispatchingType;
        private String dispatchingPrice;
        /**
         * aptitudeList and aptitude are set independently and neither is filled from the other, so
         * code that reads one must not assume the other is present.
         */
        private List<String> aptitudeList;
        private String aptitude;
        /**
         * Stored as given, with no format check.
         */
        private String contractMobile;
        private String num;

        public String getMerchantName() {
            return merchantName;
        }

        public void setMerchantName(String merchantName) {
            this.merchantName = merchantName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getMerIndexLayoutType() {
            return merIndexLayoutType;
        }

        public void setMerIndexLayoutType(String merIndexLayoutType) {
            this.merIndexLayoutType = merIndexLayoutType;
        }

        public String getAreaInfo() {
            return areaInfo;
        }

        public void setAreaInfo(String areaInfo) {
            this.areaInfo = areaInfo;
        }

        public String getAreaDetail() {
            return areaDetail;
        }

        public void setAreaDetail(String areaDetail) {
            this.areaDetail = areaDetail;
        }

        public String getOpenStart() {
            return openStart;
        }

        public void setOpenStart(String openStart) {
            this.openStart = openStart;
        }

        public String getOpenEnd() {
            return openEnd;
        }

        public void setOpenEnd(String openEnd) {
            this.openEnd = openEnd;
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

        public List<String> getAptitudeList() {
            return aptitudeList;
        }

        public void setAptitudeList(List<String> aptitudeList) {
            this.aptitudeList = aptitudeList;
        }

        public String getAptitude() {
            return aptitude;
        }

        public void setAptitude(String aptitude) {
            this.aptitude = aptitude;
        }

        public String getContractMobile() {
            return contractMobile;
        }

        public void setContractMobile(String contractMobile) {
            this.contractMobile = contractMobile;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }
    }
}
