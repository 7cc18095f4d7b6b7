/*
 * Plain data holder for an Alipay order reply: a timestamp and a plain string result, exposed by
 * getters and setters, on top of BaseBean's shared fields.
 */
package com.market.liwanjia.pay.entry;

import com.market.liwanjia.entry.BaseBean;

/**
 * 支付宝下单结果：result 为支付宝订单串
 */
public class AliOneCardPay extends BaseBean {
    private String timestamp;
    private String result;

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
