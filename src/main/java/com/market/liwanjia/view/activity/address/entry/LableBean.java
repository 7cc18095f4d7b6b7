/*
 * Holds the address label list from a response, on top of the shared BaseBean fields, and each
 * label carries an int id, a display name and a boolean flag that the screen sets.
 */
package com.market.liwanjia.view.activity.address.entry;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 地址标签列表
 */
public class LableBean extends BaseBean {
    /**
     * Not defaulted, so getResult returns null until a list is set, and callers must check it
     * before iterating.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一个标签；flag 为界面上的选中状态
     */
    public static class ResultBean {
        private int id;
        private String labelName;
        /**
         * A primitive boolean, so every label starts unselected until setFlag(true) is called.
         */
        private boolean flag;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }

        public boolean getFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }
    }
}
