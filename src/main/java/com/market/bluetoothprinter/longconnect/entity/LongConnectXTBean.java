/*
 * Heartbeat payload whose only field starts as "XT", so a new instance is ready to send with no
 * setup.
 */
package com.market.bluetoothprinter.longconnect.entity;

/**
 * 描述：长连接心跳消息
 * JSON：{"type":"XT"}
 */
public class LongConnectXTBean {
    private String type = "XT";

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
