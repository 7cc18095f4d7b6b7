/*
 * Login response: BaseBean supplies the status fields, and result holds the user data. The nested
 * bean only stores values; starLevel, identity and storeId stay strings, so any parsing of them is
 * left to callers.
 */
package com.market.liwanjia.view.activity.login.entry;

import com.market.liwanjia.entry.BaseBean;

/**
 * 登录结果（密码登录、验证码登录）；校验手机号时只看 code（1014 为已注册）
 */
public class Loginentry extends BaseBean {
    /**
     * Not defaulted, so getResult returns null whenever no result was set; check it before reading
     * any user field.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * 登录用户信息
     * userId、vipState、realNameCheck 为数字，其余为字符串；autoPrint 为 "1" 时商户开启自动打印
     */
    public static class ResultBean {
        /**
         * userId, vipState and realNameCheck are primitives, so a missing value reads as 0 rather
         * than null.
         */
        private int userId;
        private String token;
        private String storeId;
        private int vipState;
        private String starLevel;
        private String identity;
        private int realNameCheck;
        /**
         * Stays a string and may be null, so compare it with "1".equals(getAutoPrint()) rather
         * than calling equals on the returned value.
         */
        private String autoPrint;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getStoreId() {
            return storeId;
        }

        public void setStoreId(String storeId) {
            this.storeId = storeId;
        }

        public int getVipState() {
            return vipState;
        }

        public void setVipState(int vipState) {
            this.vipState = vipState;
        }

        public String getStarLevel() {
            return starLevel;
        }

        public void setStarLevel(String starLevel) {
            this.starLevel = starLevel;
        }

        public String getIdentity() {
            return identity;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public int getRealNameCheck() {
            return realNameCheck;
        }

        public void setRealNameCheck(int realNameCheck) {
            this.realNameCheck = realNameCheck;
        }

        public String getAutoPrint() {
            return autoPrint;
        }

        public void setAutoPrint(String autoPrint) {
            this.autoPrint = autoPrint;
        }
    }
}
