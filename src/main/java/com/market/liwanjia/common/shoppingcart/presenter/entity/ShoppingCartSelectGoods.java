/*
 * Pairs two strings, SkuIds and Ids, for the goods currently selected; both are stored exactly as
 * given, and toString prints them in quotes.
 */
package com.market.liwanjia.common.shoppingcart.presenter.entity;

/**
 * 当前被选中的商品
 *
 */
public class ShoppingCartSelectGoods {

    private String SkuIds;
    private String Ids;

    public ShoppingCartSelectGoods(String skuIds,String ids){
        SkuIds=skuIds;
        Ids=ids;
    }

    public String getSkuIds() {
        return SkuIds;
    }

    public void setSkuIds(String skuIds) {
        SkuIds = skuIds;
    }

    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }

    @Override
    public String toString() {
        return "ShoppingCartSelectGoods{" +
                "SkuIds='" + SkuIds + '\'' +
                ", Ids='" + Ids + '\'' +
                '}';
    }
}
