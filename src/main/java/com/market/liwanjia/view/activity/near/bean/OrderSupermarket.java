/*
 * Request parameters for a nearby-shop query: classification, county and area codes, the user's
 * longitude and latitude, a sort order, and a page index and size, all held as strings. It can be
 * built empty and filled by setters, or in one call through the eight-argument constructor.
 */
package com.market.liwanjia.view.activity.near.bean;

public class OrderSupermarket {
    private String classifyid;
    private String countyid;
    /**
     * Longitude and latitude are stored as text, so the caller decides their decimal format.
     */
    private String userlng;
    private String userlat;
    private String order;
    private String pageindex;
    private String pagesize;
    private String adcode;

    public String getAdcode() {
        return adcode;
    }

    public void setAdcode(String adcode) {
        this.adcode = adcode;
    }

    public String getClassifyid() {
        return classifyid;
    }

    public void setClassifyid(String classifyid) {
        this.classifyid = classifyid;
    }

    public String getCountyid() {
        return countyid;
    }

    public void setCountyid(String countyid) {
        this.countyid = countyid;
    }

    public String getUserlng() {
        return userlng;
    }

    public void setUserlng(String userlng) {
        this.userlng = userlng;
    }

    public String getUserlat() {
        return userlat;
    }

    public void setUserlat(String userlat) {
        this.userlat = userlat;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getPageindex() {
        return pageindex;
    }

    public void setPageindex(String pageindex) {
        this.pageindex = pageindex;
    }

    public String getPagesize() {
        return pagesize;
    }

    public void setPagesize(String pagesize) {
        this.pagesize = pagesize;
    }

    public OrderSupermarket() {
    }

    /**
     * Argument order differs from field order because adcode is the sixth parameter, before
     * pageindex and pagesize. A call written in field order would put the page index into adcode,
     * the page size into pageindex and the area code into pagesize.
     */
    public OrderSupermarket(String classifyid, String countyid, String userlng, String userlat, String order, String adcode, String pageindex, String pagesize) {
        this.classifyid = classifyid;
        this.countyid = countyid;
        this.userlng = userlng;
        this.userlat = userlat;
        this.order = order;
        this.adcode=adcode;
        this.pageindex = pageindex;
        this.pagesize = pagesize;
    }
}
