/*
 * Response model for the user's delivery addresses. Each entry carries contact details, area and
 * detail text, a default flag, a label id and name, coordinates, and province, city and prefecture
 * names. ResponseCheckDefaultAddress reuses this shape unchanged for the default-address check.
 */
package com.market.liwanjia.entry;

import java.util.List;

/**
 * 收货地址列表
 */
public class Address extends BaseBean {
    /**
     * Null until set. Unlike the search responses, this getter does not substitute an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个收货地址
     * defaultFlag 为 "1" 时是默认地址；tag 为标签 id
     */
    public static class ListBean {
        private int id;
        private String contactName;
        private String contactTell;
        private String areaAddress;
        private String detailAddress;
        private String defaultFlag;
        private String areaCode;
        /**
         * Label id as an int, 0 when unset. tagName carries the label's text.
         */
        private int tag;
        private String tagName;
        /**
         * Coordinates are kept as strings and must be parsed before any numeric use.
         */
        private String lat;
        private String lng;
        private String provinceName;
        private String cityName;
        private String prefectureName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public String getContactTell() {
            return contactTell;
        }

        public void setContactTell(String contactTell) {
            this.contactTell = contactTell;
        }

        public String getAreaAddress() {
            return areaAddress;
        }

        public void setAreaAddress(String areaAddress) {
            this.areaAddress = areaAddress;
        }

        public String getDetailAddress() {
            return detailAddress;
        }

        public void setDetailAddress(String detailAddress) {
            this.detailAddress = detailAddress;
        }

        public String getDefaultFlag() {
            // Returns an empty string instead of null. A check such as
            // getDefaultFlag().equals("1") therefore cannot throw when the field is missing, and
            // an unset flag counts as not default.
            return defaultFlag == null ? "" : defaultFlag;
        }

        public void setDefaultFlag(String defaultFlag) {
            this.defaultFlag = defaultFlag;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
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

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getPrefectureName() {
            return prefectureName;
        }

        public void setPrefectureName(String prefectureName) {
            this.prefectureName = prefectureName;
        }
    }
}
