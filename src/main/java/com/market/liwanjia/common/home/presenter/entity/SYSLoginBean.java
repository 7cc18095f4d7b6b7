/*
 * Carries the two values read from a scan-login QR code. type is a boxed Integer, so it is null
 * until set.
 */
package com.market.liwanjia.common.home.presenter.entity;

/**
 * 扫码登录二维码内容：{"type":1|2,"uuid":"..."}
 * type：1 商户后台，2 收银机
 */
public class SYSLoginBean {
    private Integer type;
    private String uuid;

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
