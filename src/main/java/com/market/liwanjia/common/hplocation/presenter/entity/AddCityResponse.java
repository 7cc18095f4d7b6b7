/*
 * Response model for changing the user's current county. It holds the shared base fields plus one
 * result object describing the chosen area. The area is given by code, by province, city and
 * county names, and by coordinates.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

import com.market.liwanjia.entry.BaseBean;

/**
 * 修改当前区县的结果
 */
public class AddCityResponse extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Area details returned for the change. lat and lng are held as strings, so callers parse them
     * wherever numbers are needed.
     */
    public static class ResultBean {
        private String countyAreaCode;
        private String province;
        private String city;
        private String county;
        private String lat;
        private String lng;

        public String getCountyAreaCode() {
            return countyAreaCode;
        }

        public void setCountyAreaCode(String countyAreaCode) {
            this.countyAreaCode = countyAreaCode;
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
