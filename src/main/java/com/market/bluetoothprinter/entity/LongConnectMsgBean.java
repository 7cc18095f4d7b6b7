/*
 * Holds a message type and its JSON payload as raw strings; the payload is not parsed here.
 */
package com.market.bluetoothprinter.entity;

/**
 * 描述：长连接收到的打印消息
 * type：print_bill_merchant 超市订单，print_bill_mall 商城订单
 * date：订单内容（JSON 字符串）
 */
public class LongConnectMsgBean {
    private String type;
    private String date;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // Used for logging; null fields print as "null".
        return "LongConnectMsgBean{" +
                "type='" + type + '\'' +
                ", date='" + date + '\'' +
                '}';
    }
}
