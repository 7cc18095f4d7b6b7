/*
 * Holds three commission amounts as strings under one nested result, so no floating-point
 * conversion happens here and any arithmetic must parse them first.
 */
package com.market.liwanjia.view.activity.invate;

import com.market.liwanjia.entry.BaseBean;

/**
 * 分佣金额：总额、待到账、已到账
 */
public class InvateMoneyBean extends BaseBean {
    private ResultBean result;

    /**
     * Creates an empty ResultBean and keeps it when none was set, so getResult().getSumMoney()
     * needs no null check; the amounts inside can still be null.
     */
    public ResultBean getResult() {
        if (result == null) {
            result = new ResultBean();
        }
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String sumMoney;
        private String stayMoney;
        private String nowMoney;

        public String getSumMoney() {
            return sumMoney;
        }

        public void setSumMoney(String sumMoney) {
            this.sumMoney = sumMoney;
        }

        public String getStayMoney() {
            return stayMoney;
        }

        public void setStayMoney(String stayMoney) {
            this.stayMoney = stayMoney;
        }

        public String getNowMoney() {
            return nowMoney;
        }

        public void setNowMoney(String nowMoney) {
            this.nowMoney = nowMoney;
        }
    }
}
