package com.market.liwanjia.view.activity.myvip;

/**
 * Holds a payment password, its confirmation and the user id; nothing here checks that the two
 * passwords match.
 */
public class PaySetBean {
    private String pawd;
    private String surePawd;
    private int userid;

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
