/*
 * Reply of APIManager.findFirstLsCategoryV2: a list of categories, each with its own list of
 * children, all filled by Gson through field names.
 */
package com.market.liwanjia.entry;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地商城二级分类及其子分类
 */
public class FirstLsCategoryV2Bean extends BaseBean {
    /**
     * Unlike children, result has no empty-list fallback and is null when absent.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String categoryName;
        private List<ChildrenBean> children;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        /**
         * Replaces a missing children list with an empty ArrayList and stores it, so callers can
         * iterate or add without a null check. Later calls return the same list object, so items
         * added through it persist.
         */
        public List<ChildrenBean> getChildren() {
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean {
            private String categoryName;
            private String iconRef;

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
        }
    }
}
