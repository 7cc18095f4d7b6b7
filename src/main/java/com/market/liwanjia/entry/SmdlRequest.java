/*
 * Request body for APIManager.loginByErCodeWithUserId, pairing the user id with the uuid string.
 * userId is an int, so an unset one is sent as 0.
 */
package com.market.liwanjia.entry;

/**
 * 扫码登录请求
 */
public class SmdlRequest {
    private int userId;
    private String uuid;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
