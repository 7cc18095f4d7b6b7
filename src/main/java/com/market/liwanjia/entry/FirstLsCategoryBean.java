/*
 * Reply of APIManager.findFirstLsCategory: result is a flat list of categories. Gson fills the
 * server fields, but it sets on only if the reply sends that key, so on normally starts false and
 * the screen flips it.
 */
package com.market.liwanjia.entry;

import java.util.List;

/**
 * 本地商城一级分类
 */
public class FirstLsCategoryBean extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一个一级分类；on 为界面上的选中状态
     */
    public static class ResultBean {
        private int id;
        private String categoryName;
        private String iconRef;
        /**
         * Starts false on every freshly parsed item, so selection is lost whenever the list is
         * fetched and parsed again.
         */
        private boolean on;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getIconRef() {
            return iconRef;
        }

        public void setIconRef(String iconRef) {
            this.iconRef = iconRef;
        }

        public boolean isOn() {
            return on;
        }

        public void setOn(boolean on) {
            this.on = on;
        }
    }
}
