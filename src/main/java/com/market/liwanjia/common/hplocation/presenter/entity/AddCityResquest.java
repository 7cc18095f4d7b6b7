/*
 * Request body for changing the current county: the county value and the numeric user id, which is
 * 0 when never set.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

/**
 * 修改当前区县的请求
 */
public class AddCityResquest {
    private String county;
    private int userId;

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
