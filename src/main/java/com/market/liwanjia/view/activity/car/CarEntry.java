/*
 * Wraps a single int count in result on top of BaseBean; because it is a primitive, an unset count
 * reads as 0.
 */
package com.market.liwanjia.view.activity.car;

import com.market.liwanjia.entry.BaseBean;

/**
 * 购物车商品个数
 */
public class CarEntry extends BaseBean {
    private int result;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
