/*
 * Plain pair of a logo and a catalog name, both strings; it does not extend BaseBean, so it
 * carries no status fields of its own.
 */
package com.market.liwanjia.view.activity.near.bean;

/**
 * 超市首页顶部分类
 */
public class MarketCatBean {
    private String logo;
    private String catalogName;

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }
}
