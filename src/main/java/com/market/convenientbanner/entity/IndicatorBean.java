/*
 * Holds plain int settings for an indicator: a top value and a bottom value, each with its own
 * width and height, plus four margins. Nothing is validated or derived, so each getter returns
 * whatever the constructor or the matching setter last stored, and unset fields stay 0.
 */
package com.market.convenientbanner.entity;

public class IndicatorBean {
    /**
     * Grouped with indicatorTopWidth and indicatorTopHeight; indicatorBootom is grouped the same
     * way with its own width and height fields below.
     */
    private int indicatorTop;
    private int indicatorBootom;

    private int indicatorTopWidth;
    private int indicatorTopHeight;
    private int indicatorBootomWidth;
    private int indicatorBootomHeight;
    //上下左右
    private int marginLeft;
    /**
     * The margins are declared in the order left, right, bottom, top, and the full constructor
     * takes them in that same order.
     */
    private int marginRight;
    private int marginBotoom;
    private int marginTop;

    /**
     * Leaves every field at 0, so callers fill in values through the setters.
     */
    public IndicatorBean() {
    }

    /**
     * Arguments are grouped by indicator, not by field declaration order: top value, top width,
     * top height, then bottom value, bottom width, bottom height, then margins left, right,
     * bottom, top. All ten are ints, so swapping two still compiles, and calls must follow this
     * order exactly.
     */
    public IndicatorBean(int indicatorTop, int indicatorTopWidth, int indicatorTopHeight, int indicatorBootom, int indicatorBootomWidth, int indicatorBootomHeight, int marginLeft, int marginRight, int marginBotoom, int marginTop) {
        this.indicatorTop = indicatorTop;
        this.indicatorBootom = indicatorBootom;

        this.indicatorTopWidth = indicatorTopWidth;
        this.indicatorTopHeight = indicatorTopHeight;

        this.indicatorBootomWidth = indicatorBootomWidth;
        this.indicatorBootomHeight = indicatorBootomHeight;

        this.marginLeft = marginLeft;
        this.marginRight = marginRight;
        this.marginBotoom = marginBotoom;
        this.marginTop = marginTop;
    }

    public int getIndicatorTop() {
        return indicatorTop;
    }

    public void setIndicatorTop(int indicatorTop) {
        this.indicatorTop = indicatorTop;
    }

    public int getIndicatorBootom() {
        return indicatorBootom;
    }

    public void setIndicatorBootom(int indicatorBootom) {
        this.indicatorBootom = indicatorBootom;
    }

    public int getIndicatorTopWidth() {
        return indicatorTopWidth;
    }

    public void setIndicatorTopWidth(int indicatorTopWidth) {
        this.indicatorTopWidth = indicatorTopWidth;
    }

    public int getIndicatorTopHeight() {
        return indicatorTopHeight;
    }

    public void setIndicatorTopHeight(int indicatorTopHeight) {
        this.indicatorTopHeight = indicatorTopHeight;
    }

    public int getIndicatorBootomWidth() {
        return indicatorBootomWidth;
    }

    public void setIndicatorBootomWidth(int indicatorBootomWidth) {
        this.indicatorBootomWidth = indicatorBootomWidth;
    }

    public int getIndicatorBootomHeight() {
        return indicatorBootomHeight;
    }

    public void setIndicatorBootomHeight(int indicatorBootomHeight) {
        this.indicatorBootomHeight = indicatorBootomHeight;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public void setMarginRight(int marginRight) {
        this.marginRight = marginRight;
    }

    public int getMarginBotoom() {
        return marginBotoom;
    }

    public void setMarginBotoom(int marginBotoom) {
        this.marginBotoom = marginBotoom;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }
}
