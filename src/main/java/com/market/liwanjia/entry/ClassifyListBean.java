/*
 * Reply of APIManager.getClassifyList, nested two levels deep: result holds a ResultBean whose
 * list holds the categories. Gson fills every level by field name.
 */
package com.market.liwanjia.entry;

import java.util.List;

/**
 * 本地商城的分类
 */
public class ClassifyListBean extends BaseBean {
    /**
     * Null if the reply lacks result. getResult().getList() can also be null, because this bean
     * has no empty-list fallback like FirstLsCategoryV2Bean.getChildren.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * Reads 0 when the item has no id.
             */
            private int id;
            private String classifyName;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getClassifyName() {
                return classifyName;
            }

            public void setClassifyName(String classifyName) {
                this.classifyName = classifyName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }
        }
    }
}
