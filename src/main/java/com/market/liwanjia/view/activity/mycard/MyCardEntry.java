/*
 * result is a plain list of strings with no wrapper bean, and it is not defaulted, so getResult
 * can return null when nothing was set.
 */
package com.market.liwanjia.view.activity.mycard;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 我的身份卡
 */
public class MyCardEntry extends BaseBean {
    private List<String> result;

    public List<String> getResult() {
        return result;
    }

    public void setResult(List<String> result) {
        this.result = result;
    }
}
