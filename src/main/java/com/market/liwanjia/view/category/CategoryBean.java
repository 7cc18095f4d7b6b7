package com.market.liwanjia.view.category;

import java.util.List;

/**
 * 分类页右侧列表的数据（由接口数据组装）
 */
public class CategoryBean {

    /**
     * 一个分类模块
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
         * 模块里的一个子分类
         */
        public static class DataListBean {
            private String title;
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
