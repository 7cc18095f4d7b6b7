/*
 * Holds a category tree as parsed response data: a list of top-level categories, each with an id,
 * a name and child categories, where a child can hold further children of its own type to any
 * depth. Only plain getters and setters are present, so nothing checks ids, fills defaults or
 * limits depth, and a list that was never set reads back as null.
 */
package com.market.liwanjia.view.activity.near.bean;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 超市商品分类树
 */
public class SuperRightResultBean extends BaseBean {
    /**
     * Top-level categories, in the order they were set; null until setResult is called.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一级分类
     */
    public static class ResultBean {
        private int id;
        private String categoryName;
        /**
         * Second-level categories; each of them can carry its own children list.
         */
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * 二级、三级分类
         */
        public static class ChildrenBean {
            private int id;
            private String categoryName;
            /**
             * Stored exactly as given; only ChildrenBean has an icon, while top-level categories
             * have none.
             */
            private String iconRef;
            /**
             * This list refers back to ChildrenBean, which is how the third and deeper levels are
             * held; nothing here marks a leaf, so readers must handle both null and empty.
             */
            private List<ChildrenBean> children;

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

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }
        }
    }
}
