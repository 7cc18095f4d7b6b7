/*
 * Request body for a balance top-up, carrying the buyer's user id, the amount and the payment
 * channel code.
 */
package com.market.liwanjia.pay.entry;

/**
 * 余额充值请求
 * payType："1" 微信，"2" 支付宝
 */
public class Payentry {
    private int buyUserid;
    /**
     * Declared as Number, so either an integer or a decimal amount can be set. It stays null until
     * set, while buyUserid defaults to 0.
     */
    private Number payMoney;
    private String payType;

    public int getBuyUserid() {
        return buyUserid;
    }

    public void setBuyUserid(int buyUserid) {
        this.buyUserid = buyUserid;
    }

    public Number getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(Number payMoney) {
        this.payMoney = payMoney;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
