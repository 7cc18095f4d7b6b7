/*
 * Describes one nearby shop: its classification and shop ids as ints, and county id, distance,
 * comment score, monthly sales, logo URL, freight and freePrice as strings. It implements
 * Serializable, so a whole instance can be put into an Intent or Bundle extra as one object. Every
 * field is a String or an int, which Java serialization handles without extra code. Values are
 * stored exactly as set, with no parsing or checks.
 */
package com.market.liwanjia.view.activity.near.bean;

import java.io.Serializable;

/**
 * 附近商铺信息
 */
public class OrderSuperMarketBean implements Serializable {
    private int classifyID;
    private int supermarketID;
    private String supermarketName;
    /**
     * Unlike the two id fields above, this id is a String, so compare it with equals rather than
     * ==.
     */
    private String countyID;
    /**
     * Distance is held as text, so sorting or comparing shops by it means parsing it first.
     */
    private String distance;
    private String commentScore;
    private String monthlySales;
    private String logoUrl;
    private String freight;
    private String freePrice;

    public int getClassifyID() {
        return classifyID;
    }

    public void setClassifyID(int classifyID) {
        this.classifyID = classifyID;
    }

    public int getSupermarketID() {
        return supermarketID;
    }

    public void setSupermarketID(int supermarketID) {
        this.supermarketID = supermarketID;
    }

    public String getSupermarketName() {
        return supermarketName;
    }

    public void setSupermarketName(String supermarketName) {
        this.supermarketName = supermarketName;
    }

    public String getCountyID() {
        return countyID;
    }

    public void setCountyID(String countyID) {
        this.countyID = countyID;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(String commentScore) {
        this.commentScore = commentScore;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getFreePrice() {
        return freePrice;
    }

    public void setFreePrice(String freePrice) {
        this.freePrice = freePrice;
    }
}
