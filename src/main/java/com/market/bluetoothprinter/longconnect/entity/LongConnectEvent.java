/*
 * Pairs an integer connection state with a message string whose meaning depends on the state;
 * nothing here checks that the state is in range.
 */
package com.market.bluetoothprinter.longconnect.entity;

/**
 * 描述：长连接状态
 * state：1 开启，2 中断，3 重连（message 为商户 id），4 收到服务端消息（message 为消息原文），
 * 5 服务关闭了长连接，6 服务已销毁
 */
public class LongConnectEvent {
    private int state;
    private String message;

    /**
     * Neither argument is checked, so the message may be null.
     */
    public LongConnectEvent(int state, String message) {
        this.state = state;
        this.message = message;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
