/*
 * Holds an order reply whose result is a nested object rather than a plain string. The nested
 * ResultBean carries either the WeChat parameters needed to launch a payment or an Alipay order
 * string. The outer timestamp is a separate field from the one inside ResultBean. All values are
 * kept as strings, and the nested object is reached through getResult.
 */
package com.market.liwanjia.pay.entry;

import com.google.gson.annotations.SerializedName;
import com.market.liwanjia.entry.BaseBean;

/**
 * 支付下单结果（微信参数，或支付宝的 aliPayResult）
 */
public class OneCardPay extends BaseBean {
    private String timestamp;
    private ResultBean result;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 微信调起支付的参数；aliPayResult 为支付宝订单串
     */
    public static class ResultBean {
        /**
         * Gson binds these fields by their names, so renaming any field other than packageX
         * changes which JSON key it reads.
         */
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        /**
         * Separate from the outer OneCardPay timestamp, and kept as a string rather than a number.
         */
        private String timestamp;
        /**
         * package is a reserved word in Java, so the JSON key is bound to packageX through Gson's
         * SerializedName. Renaming packageX leaves the key unchanged.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        private String aliPayResult;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getAliPayResult() {
            return aliPayResult;
        }

        public void setAliPayResult(String aliPayResult) {
            this.aliPayResult = aliPayResult;
        }
    }
}
