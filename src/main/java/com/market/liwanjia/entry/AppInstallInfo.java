/*
 * Sent as the request body of APIManager.addAppInstallInfo, and Gson also parses the reply into
 * this type. Any field the reply omits is therefore null on the bean the observer receives.
 */
package com.market.liwanjia.entry;

/**
 * 安装信息上报（请求体，也作返回类型）
 */
public class AppInstallInfo {
    private String macId;
    private String mobileType;
    private String version;

    public String getMacId() {
        return macId;
    }

    public void setMacId(String macId) {
        this.macId = macId;
    }

    public String getMobileType() {
        return mobileType;
    }

    public void setMobileType(String mobileType) {
        this.mobileType = mobileType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
