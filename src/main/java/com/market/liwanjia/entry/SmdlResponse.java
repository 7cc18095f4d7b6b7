/*
 * result is a boxed Boolean and is null when absent, so test it with Boolean.TRUE.equals.
 */
package com.market.liwanjia.entry;

/**
 * 扫码登录结果：result 为 true 时登录成功
 */
public class SmdlResponse extends BaseBean {
    private Boolean result;

    public Boolean getResult() {
        return result;
    }

    public void setResult(Boolean result) {
        this.result = result;
    }
}
