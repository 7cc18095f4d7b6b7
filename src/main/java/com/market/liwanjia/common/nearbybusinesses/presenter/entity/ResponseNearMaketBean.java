package com.market.liwanjia.common.nearbybusinesses.presenter.entity;

/**
 * 附近商家列表请求
 * mMCId：商家分类 id，classId：左侧分类 id
 */
public class ResponseNearMaketBean {
    private String areaCode;
    private String lat;
    private String lng;
    private int mMCId;
    private int classId;
    private int pageNum;
    private int pageSize;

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

    public int getMMCId() {
        return mMCId;
    }

    public void setMMCId(int mMCId) {
        this.mMCId = mMCId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
