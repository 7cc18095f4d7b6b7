/*
 * Response model for the merchant list. Inside the base fields sits one result object, and inside
 * that the list of merchants the screen shows on the right. Every merchant field except the id is
 * a string, including numeric values such as the fee, sales and distance.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.entity;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 附近商家列表
 */
public class ResponseNearRightBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Null until set. Nothing here replaces it with an empty list.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * 一个商家
         * dispatchingType：0 免费配送，1 固定配送费，其他为满额免配送费；distance 单位为米
         */
        public static class ListBean {
            /**
             * When a merchant row is tapped, this id is passed on as a string, e.g. 7 becomes "7".
             */
            private int id;
            private String merchantName;
            private String headUrl;
            /**
             * Held as a string, so the codes in the comment above arrive as text such as "0" or
             * "1".
             */
            private String dispatchingType;
            private String dispatchingPrice;
            private String salesVolume;
            /**
             * Metres as text, so showing kilometres needs parsing first, e.g. "1500" is 1.5 km.
             */
            private String distance;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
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

            public String getSalesVolume() {
                return salesVolume;
            }

            public void setSalesVolume(String salesVolume) {
                this.salesVolume = salesVolume;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
