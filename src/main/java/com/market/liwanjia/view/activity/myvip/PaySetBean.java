package com.market.liwanjia.view.activity.myvip;

/**
 * Holds a payment password, its confirmation and the user id; nothing here checks that the two
 * passwords match. The server's reply comes in the same bean: its code and msg stay null in a request.
 */
public class PaySetBean {
    private String pawd;
    private String surePawd;
    private int userid;
    private Integer code;
    private String msg;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getPawd() {
        return pawd;
    }

    public void setPawd(String pawd) {
        this.pawd = pawd;
    }

    public String getSurePawd() {
        return surePawd;
    }

    public void setSurePawd(String surePawd) {
        this.surePawd = surePawd;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
