/*
 * Request body for the merchant list. The activity builds a new one for each request from stored
 * location values and the current category choices.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.entity;

/**
 * 附近商家列表请求
 * categoryId：商家分类 id，classId：左侧分类 id（0 为不限）
 */
public class ResponseNearMaketBean {
    private String areaCode;
    private String lat;
    private String lng;
    private int categoryId;
    /**
     * Stays 0 when no sub-category is chosen, because int fields start at 0 and only setClassId
     * changes it.
     */
    private int classId;

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }
}
