/*
 * Request body for code login: phone number and verification code as given, plus an int appId that
 * reads as 0 unless set; nothing here checks the format of the phone or the code.
 */
package com.market.liwanjia.view.activity.login.entry;

/**
 * 验证码登录请求
 */
public class LoginCodeBean {
    private String phoneNumber;
    private String verifyCode;
    private int appId;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }
}
