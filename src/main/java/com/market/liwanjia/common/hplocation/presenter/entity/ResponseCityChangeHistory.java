/*
 * Response model listing counties the user picked before. Each entry holds an area code, the
 * province, city and county names, and coordinates.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 用户最近选过的区县
 */
public class ResponseCityChangeHistory extends BaseBean {
    /**
     * Left null until set, so readers check it before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * Same shape as the result in AddCityResponse, except that the code field is named
         * arrayCode instead of countyAreaCode.
         */
        private String arrayCode;
        private String province;
        private String city;
        private String county;
        /**
         * Coordinates are strings, so callers parse them before use.
         */
        private String lat;
        private String lng;

        public String getArrayCode() {
            return arrayCode;
        }

        public void setArrayCode(String arrayCode) {
            this.arrayCode = arrayCode;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
