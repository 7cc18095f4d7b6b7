/*
 * Carries a printer state code with the device's name and address; nothing here checks the values,
 * so any int is accepted as the state.
 */
package com.market.bluetoothprinter.bluetooth.entity;

/**
 * 描述：蓝牙打印机状态
 * state：1 连接成功，2 连接失败，3 断开连接
 */
public class PrintfBlueStateEvent {
    private int state;
    private String name;
    private String address;

    /**
     * Name and address are stored as given, including null.
     */
    public PrintfBlueStateEvent(int state, String name, String address) {
        this.state = state;
        this.name = name;
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
