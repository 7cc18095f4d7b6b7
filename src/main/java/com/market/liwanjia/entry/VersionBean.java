/*
 * Reply of APIManager.getLastAppVersion, filled by Gson through field names and read through
 * getResult.
 */
package com.market.liwanjia.entry;

/**
 * 最新版本信息
 */
public class VersionBean extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * systemState 为 "0" 时服务停用；isForce 为 1 时强制更新；versionDescribe 以 ; 分行
     */
    public static class ResultBean {
        /**
         * systemState is a string compared as text, while isForce is an int; the two flags have
         * different types.
         */
        private String systemState;
        private String appVersion;
        /**
         * Splitting on ';' gives one display line per segment; for example "a;b" gives two lines.
         */
        private String versionDescribe;
        private String downloadUrl;
        /**
         * Reads 0 when the reply omits it, which counts as not forced.
         */
        private int isForce;

        public String getSystemState() {
            return systemState;
        }

        public void setSystemState(String systemState) {
            this.systemState = systemState;
        }

        public String getAppVersion() {
            return appVersion;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public String getVersionDescribe() {
            return versionDescribe;
        }

        public void setVersionDescribe(String versionDescribe) {
            this.versionDescribe = versionDescribe;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public int getIsForce() {
            return isForce;
        }

        public void setIsForce(int isForce) {
            this.isForce = isForce;
        }
    }
}
