/*
 * Response model for the next level of areas below a chosen one. It holds base fields plus a list
 * of entries, each with a name, numeric level, code and full name.
 */
package com.market.liwanjia.common.hplocation.presenter.entity;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 下一级区域列表
 */
public class ResponseCityChange extends BaseBean {
    /**
     * Null until set. Unlike the search responses, nothing here substitutes an empty list.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * areaLevel：1 省，2 市，3 县
     */
    public static class ResultBean {
        private String name;
        /**
         * A level never set reads as 0, which lies outside the 1 to 3 range described above.
         */
        private int areaLevel;
        private String code;
        private String fullName;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAreaLevel() {
            return areaLevel;
        }

        public void setAreaLevel(int areaLevel) {
            this.areaLevel = areaLevel;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getFullName() {
            return fullName;
        }

        public void setFullName(String fullName) {
            this.fullName = fullName;
        }
    }
}
