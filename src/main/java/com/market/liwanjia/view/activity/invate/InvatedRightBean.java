/*
 * Wraps a commission detail page as result.list, where each entry holds a mobile number,
 * prouductAcount, divideAmount, creation time and state, all as strings. Neither level is
 * defaulted, so both getResult and getList can return null and must be checked before use.
 */
package com.market.liwanjia.view.activity.invate;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 分佣明细
 */
public class InvatedRightBean extends BaseBean {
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
            private String mobile;
            private String prouductAcount;
            private String divideAmount;
            private String createTime;
            /**
             * A free string; no values are defined or checked in this class, so its meaning is not
             * fixed here.
             */
            private String state;

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getProuductAcount() {
                return prouductAcount;
            }

            public void setProuductAcount(String prouductAcount) {
                this.prouductAcount = prouductAcount;
            }

            public String getDivideAmount() {
                return divideAmount;
            }

            public void setDivideAmount(String divideAmount) {
                this.divideAmount = divideAmount;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }
        }
    }
}
