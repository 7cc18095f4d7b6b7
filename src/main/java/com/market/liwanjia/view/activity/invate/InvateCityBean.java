/*
 * Plain request body pairing an int user id with an area code string; it does not extend BaseBean,
 * and both fields are only stored, never checked.
 */
package com.market.liwanjia.view.activity.invate;

/**
 * 实名（邀请城市）提交请求：sysAreaCode 为村级编码
 */
public class InvateCityBean {
    private int userId;
    private String sysAreaCode;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getSysAreaCode() {
        return sysAreaCode;
    }

    public void setSysAreaCode(String sysAreaCode) {
        this.sysAreaCode = sysAreaCode;
    }
}
