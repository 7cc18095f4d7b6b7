/*
 * Event object carrying num, the bottom tab to switch to; num can still be changed after
 * construction.
 */
package com.market.liwanjia.event;

/**
 * 切换底部导航的 tab
 */
public class TabChangeEvent {
    private int num;

    public TabChangeEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
