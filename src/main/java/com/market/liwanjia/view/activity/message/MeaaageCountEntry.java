/*
 * Single int count in result; because it is a primitive, an unset count reads as 0, not null.
 */
package com.market.liwanjia.view.activity.message;

import com.market.liwanjia.entry.BaseBean;

/**
 * 未读消息数、待发货数
 */
public class MeaaageCountEntry extends BaseBean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
