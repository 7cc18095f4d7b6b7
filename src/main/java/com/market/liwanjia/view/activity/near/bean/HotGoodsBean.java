/*
 * Holds one row of a goods listing: product identifiers (sku and spu ids, shop id), display
 * strings for picture, name, spec, price, activity price and sales, a count, and a title text with
 * its title type. The single constructor sets only the title text and title type. A fresh instance
 * therefore has every product field at its default (0 for ints, null for strings) until the
 * setters fill them. Prices and sales are kept as strings, so a caller needing arithmetic must
 * parse them, and toString prints every field for logging.
 */
package com.market.liwanjia.view.activity.near.bean;

public class HotGoodsBean {
    private int skuId;         //商品skuid
    private int goodsId;       //商品spuid
    private String pictureUrl; //商品图片
    private String goodsName;  //商品名称
    private String norm;       //商品规格
    private String price;      //商品价格
    private int goodsCount;    //商品数量
    private int supermarketId; //商铺id
    private String totalSales; //总销量
    private String monthlySales;//月销量
    private String activityPrice;//活动价格
    /**
     * Has a getter and setter but is not set by the constructor, so it reads 0 until
     * setSearchGoodsListTpye is called.
     */
    private int searchGoodsListTpye;//该商品显示类型
    /**
     * Set from the constructor's second argument and read back through getTitltType and toString.
     */
    private int titltType;      //标题显示类型
    /**
     * Title text for the row; the constructor's text argument lands here and setTitlt can replace
     * it later.
     */
    private String titlt;

    public String getTitlt() {
        return titlt;
    }

    public void setTitlt(String titlt) {
        this.titlt = titlt;
    }

    /**
     * No no-argument constructor exists, so every instance must be created with a title text and
     * type. A goods row built this way still needs its sku, name, price and other fields set
     * afterwards.
     */
    public HotGoodsBean(String text, int titltType) {
        this.titlt = text;
        this.titltType = titltType;
    }

    public int getTitltType() {
        return titltType;
    }

    public void setTitltType(int titltType) {
        this.titltType = titltType;
    }

    public int getSkuId() {
        return skuId;
    }

    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getNorm() {
        return norm;
    }

    public void setNorm(String norm) {
        this.norm = norm;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getSupermarketId() {
        return supermarketId;
    }

    public void setSupermarketId(int supermarketId) {
        this.supermarketId = supermarketId;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getMonthlySales() {
        return monthlySales;
    }

    public void setMonthlySales(String monthlySales) {
        this.monthlySales = monthlySales;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public int getSearchGoodsListTpye() {
        return searchGoodsListTpye;
    }

    public void setSearchGoodsListTpye(int searchGoodsListTpye) {
        this.searchGoodsListTpye = searchGoodsListTpye;
    }

    @Override
    public String toString() {
        // String fields are quoted and a null one prints as null, e.g. price='null' for a
        // title-only row.
        return "HotGoodsBean{" +
                "skuId=" + skuId +
                ", goodsId=" + goodsId +
                ", pictureUrl='" + pictureUrl + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", norm='" + norm + '\'' +
                ", price='" + price + '\'' +
                ", goodsCount=" + goodsCount +
                ", supermarketId=" + supermarketId +
                ", totalSales='" + totalSales + '\'' +
                ", monthlySales='" + monthlySales + '\'' +
                ", activityPrice='" + activityPrice + '\'' +
                ", searchGoodsListTpye=" + searchGoodsListTpye +
                ", titltType=" + titltType +
                ", titlt='" + titlt + '\'' +
                '}';
    }
}
