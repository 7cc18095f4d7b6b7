/*
 * Favorite products response whose result list never reaches callers as null, since getResult
 * creates and keeps an empty list on first access. Each item stores its SKU id, name, attributes,
 * image URL, price, promotion data and integral, all as strings.
 */
package com.market.liwanjia.view.activity.mystart;

import com.market.liwanjia.entry.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的商品
 * promotionFlag 为 "1" 时有促销价
 */
public class StartMallEnty extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        // The lazy default also makes a later setResult(null) harmless: the next call builds a new
        // empty list again.
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String skuId;
        private String proName;
        private String proAttribute;
        private String proImageUrl;
        /**
         * price and promotionPrice are independent strings; nothing here ties promotionPrice to
         * promotionFlag, so a promotion price can be present while the flag is not "1".
         */
        private String price;
        private String promotionFlag;
        private String promotionPrice;
        /**
         * Stored as a string like the prices, so it is never parsed here.
         */
        private String integral;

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

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Null becomes "", so getPromotionFlag().equals("1") does not throw, and an unset flag
         * counts as no promotion.
         */
        public String getPromotionFlag() {
            return promotionFlag == null ? "" : promotionFlag;
        }

        public void setPromotionFlag(String promotionFlag) {
            this.promotionFlag = promotionFlag;
        }

        public String getPromotionPrice() {
            return promotionPrice;
        }

        public void setPromotionPrice(String promotionPrice) {
            this.promotionPrice = promotionPrice;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
    }
}
