/*
 * A mutable cart item: price and promotion text are strings, while count, status and the on-sale
 * count are ints that default to 0. A new instance therefore starts with status 0 and is not
 * chosen. The class has no logic besides toString.
 */
package com.market.liwanjia.car.entry;

/**
 * 购物车里的商品
 * status：1 可售，0 无货，2 已下架
 */
public class GoodsInfo {
    private String name;
    private String price;
    private String desc;
    private String imageUrl;
    /**
     * iscuxiao and cuoxxiao are independent; nothing here keeps the flag and the text in step.
     */
    private boolean iscuxiao;
    private String cuoxxiao;
    private int count;
    private int status;
    private int onSaleGoodsCount;
    /**
     * Selection state is held on the item itself, so changing it means changing this object.
     */
    private boolean choosed;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isIscuxiao() {
        return iscuxiao;
    }

    public void setIscuxiao(boolean iscuxiao) {
        this.iscuxiao = iscuxiao;
    }

    public String getCuoxxiao() {
        return cuoxxiao;
    }

    public void setCuoxxiao(String cuoxxiao) {
        this.cuoxxiao = cuoxxiao;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnSaleGoodsCount() {
        return onSaleGoodsCount;
    }

    public void setOnSaleGoodsCount(int onSaleGoodsCount) {
        this.onSaleGoodsCount = onSaleGoodsCount;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    @Override
    public String toString() {
        // Logs only name, price, count, status and choosed; the other fields are left out.
        return "GoodsInfo{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", count=" + count +
                ", status=" + status +
                ", choosed=" + choosed +
                '}';
    }
}
