/*
 * Carries one boolean given to the constructor and read back through isState; setState can
 * overwrite it.
 */
package com.market.bluetoothprinter.longconnect.entity;

/**
 * 描述：开启自动打印的结果，true 成功，false 失败
 */
public class StartAutoPrintStateEvent {
    private boolean state;

    public StartAutoPrintStateEvent(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
