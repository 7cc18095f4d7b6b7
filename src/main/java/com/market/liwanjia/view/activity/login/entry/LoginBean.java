/*
 * Request body for password login, holding the credentials and an int appId; the password is
 * stored as given with no trimming or hashing, and appId reads as 0 if never set.
 */
package com.market.liwanjia.view.activity.login.entry;

/**
 * 密码登录请求：name 为手机号
 */
public class LoginBean {
    private String name;
    private String password;
    private int appId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
