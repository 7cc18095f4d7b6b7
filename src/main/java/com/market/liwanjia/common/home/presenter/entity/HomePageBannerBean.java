/*
 * Holds the home banner state: whether banner images are available, plus the banner items
 * themselves. Both can be replaced later through the setters.
 */
package com.market.liwanjia.common.home.presenter.entity;

import com.market.liwanjia.entry.HomeBanner;

import java.util.List;

/**
 * 首页轮播图数据：flag 为 true 时有图片列表，false 时显示占位图
 */
public class HomePageBannerBean {
    private boolean flag;
    private List<HomeBanner.ListBean> list;

    /**
     * The constructor does not check that the two arguments agree, so true with a null list is
     * stored as given.
     */
    public HomePageBannerBean(boolean flag, List<HomeBanner.ListBean> list) {
        this.flag = flag;
        this.list = list;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public List<HomeBanner.ListBean> getList() {
        return list;
    }

    public void setList(List<HomeBanner.ListBean> list) {
        this.list = list;
    }
}
