/*
 * Event object carrying one show-or-hide flag for the login page's loading dialog; the flag can
 * still be changed after construction.
 */
package com.market.liwanjia.event;

/**
 * 登录页加载框：true 显示，false 隐藏
 */
public class LoginLoadingEvent {
    private boolean state;

    public LoginLoadingEvent(boolean state) {
        this.state = state;
    }

    public boolean getState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }
}
