/*
 * Request body for creating an address label: the label text and the user id, which is held here
 * as a string rather than a number.
 */
package com.market.liwanjia.entry;

/**
 * 新增地址标签请求
 */
public class AddLableRequest {
    private String labelName;
    private String userId;

    public String getLabelName() {
        return labelName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
