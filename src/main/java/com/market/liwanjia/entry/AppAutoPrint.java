/*
 * Reply of APIManager.merchantAutoPrintState; result is a string, so test it with equals.
 */
package com.market.liwanjia.entry;

/**
 * 商户是否开启自动打印：result 为 "1" 时开启
 */
public class AppAutoPrint extends BaseBean {
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
