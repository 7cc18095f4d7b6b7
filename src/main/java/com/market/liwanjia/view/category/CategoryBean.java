/*
 * Describes page data as sections: each DataBean pairs a section title with a list of entries, and
 * each entry holds a title and an image address. CategoryBean itself has no fields; only its
 * nested classes carry data, and none of the setters check their values.
 */
package com.market.liwanjia.view.category;

import java.util.List;

/**
 * 分类页右侧数据：每个分类一段（标题 + 子分类图标网格）
 */
public class CategoryBean {

    /**
     * 一个分类：标题和它的子分类
     */
    public static class DataBean {
        private String moduleTitle;
        private List<DataListBean> dataList;

        public String getModuleTitle() {
            return moduleTitle;
        }

        public void setModuleTitle(String moduleTitle) {
            this.moduleTitle = moduleTitle;
        }

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        /**
         * 一个子分类：名称和图标地址
         */
        public static class DataListBean {
            private String title;
            /**
             * Image address kept as a string exactly as set; nothing here loads or checks it.
             */
            private String imgURL;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImgURL() {
                return imgURL;
            }

            public void setImgURL(String imgURL) {
                this.imgURL = imgURL;
            }
        }
    }
}
