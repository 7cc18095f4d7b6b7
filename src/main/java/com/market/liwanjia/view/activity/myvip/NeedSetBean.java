/*
 * result is a primitive boolean, so a value that was never set reads as false, the same as an
 * explicit false.
 */
package com.market.liwanjia.view.activity.myvip;

import com.market.liwanjia.entry.BaseBean;

/**
 * 是否已设置支付密码：result 为 false 时需要设置
 */
public class NeedSetBean extends BaseBean {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
