/*
 * Carries the data for one home-page list row: an int code fixed at construction, plus an optional
 * banner, two hot-sell product slots and two red-dot counts, all replaceable through setters. The
 * recommend holder reads the two product slots and hides a card whose slot is null, so a row can
 * show two products, one product or none.
 */
package com.market.liwanjia.common.home.presenter.entity;

import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

/**
 * 首页
 */
public class HomePageBean {

    /**
     * Code passed to the constructor; every other field starts as null or 0 until its setter is
     * called.
     */
    private int typeCode;
    private HomePageBannerBean bannerBean;
    /**
     * Left product slot; when it is null the recommend holder makes the left card invisible and
     * ignores taps on it.
     */
    private ResultShopPageBean.ListBean hotSellOne;
    /**
     * Right product slot, handled the same way as the left one.
     */
    private ResultShopPageBean.ListBean hotSellTwo;
    //顶部红点数
    private int topRedCount;

    //数独我的工作红点数
    private int sudokuMyJobRedCount;


    public  HomePageBean(int code){

        typeCode = code;
    }



    public int getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    public HomePageBannerBean getBannerBean() {
        return bannerBean;
    }

    public void setBannerBean(HomePageBannerBean bannerbean) {
        this.bannerBean = bannerbean;
    }

    public ResultShopPageBean.ListBean getHotSellOne() {
        return hotSellOne;
    }

    public void setHotSellOne(ResultShopPageBean.ListBean hotselloneinfo) {
        this.hotSellOne = hotselloneinfo;
    }

    public ResultShopPageBean.ListBean getHotSellTwo() {
        return hotSellTwo;
    }

    public void setHotSellTwo(ResultShopPageBean.ListBean hotselltwoinfo) {
        this.hotSellTwo = hotselltwoinfo;
    }

    public int getTopRedCount() {
        return topRedCount;
    }

    public void setTopRedCount(int topRedCount) {
        this.topRedCount = topRedCount;
    }

    public int getSudokuMyJobRedCount() {
        return sudokuMyJobRedCount;
    }

    public void setSudokuMyJobRedCount(int sudokuMyJobRedCount) {
        this.sudokuMyJobRedCount = sudokuMyJobRedCount;
    }
}
