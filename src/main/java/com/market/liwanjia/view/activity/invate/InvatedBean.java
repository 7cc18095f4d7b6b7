/*
 * Models a two-level invitation tree: the top-level result lists the users invited directly, and
 * each of them carries a children list of the users they invited in turn. Both levels store name,
 * mobile number and creation time as strings, and only the second level adds divideAmount.
 */
package com.market.liwanjia.view.activity.invate;

import com.market.liwanjia.entry.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我邀请的用户
 */
public class InvatedBean extends BaseBean {
    /**
     * Unlike children, this list is not defaulted, so getResult can return null.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String realName;
        private String mobile;
        private String createTime;
        private List<ChildrenBean> children;

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Replaces a null list with a new empty ArrayList and stores it, so loops over getChildren
         * never see null and items added to the returned list stay with this object.
         */
        public List<ChildrenBean> getChildren() {
            if (children == null) {
                children = new ArrayList<>();
            }
            return children;
        }

        /**
         * Accepts null; the next getChildren call then swaps in a fresh empty list.
         */
        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * 被邀请用户再邀请的用户
         */
        public static class ChildrenBean {
            private String realName;
            private String mobile;
            private String createTime;
            /**
             * Kept as a string like the other amounts, so it is shown or parsed exactly as given.
             */
            private String divideAmount;

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getDivideAmount() {
                return divideAmount;
            }

            public void setDivideAmount(String divideAmount) {
                this.divideAmount = divideAmount;
            }
        }
    }
}
