/*
 * Response model for a list of merchants, used for favourites and search results. Each entry holds
 * a name, credit and star levels, a minimum price, a distance and licence image URLs.
 */
package com.market.liwanjia.common.search.entry;

import com.market.liwanjia.entry.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表（收藏的商家、搜索结果）
 */
public class SearchEnty extends BaseBean {
    private List<ListBean> list;

    /**
     * When no list was set, creates an empty one and stores it, so callers can iterate or add
     * without a null check. Later calls return that same list.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一个商家
     */
    public static class ListBean {
        private int id;
        private String commercialTenantName;
        private String creditLevel;
        /**
         * Price, levels and distance are kept as the strings received, not as numbers.
         */
        private String minPrice;
        private String starLevel;
        private String distance;
        /**
         * Unlike the outer list, this getter returns null when the field is unset.
         */
        private List<String> licenseUrlArr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCommercialTenantName() {
            return commercialTenantName;
        }

        public void setCommercialTenantName(String commercialTenantName) {
            this.commercialTenantName = commercialTenantName;
        }

        public String getCreditLevel() {
            return creditLevel;
        }

        public void setCreditLevel(String creditLevel) {
            this.creditLevel = creditLevel;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public List<String> getLicenseUrlArr() {
            return licenseUrlArr;
        }

        public void setLicenseUrlArr(List<String> licenseUrlArr) {
            this.licenseUrlArr = licenseUrlArr;
        }
    }
}
