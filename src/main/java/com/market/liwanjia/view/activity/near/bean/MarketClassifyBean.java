/*
 * Merchant category list: result holds entries of an int id and a display name, and it is not
 * defaulted, so getResult can return null.
 */
package com.market.liwanjia.view.activity.near.bean;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 附近商家的商家分类
 */
public class MarketClassifyBean extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        /**
         * A primitive id, so an entry without one reads as 0.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
