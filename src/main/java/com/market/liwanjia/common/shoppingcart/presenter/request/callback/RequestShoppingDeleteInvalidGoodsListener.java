/*
 * Outcome of deleting invalid cart items; failure uses the same code and message scheme as the
 * other delete.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

public interface RequestShoppingDeleteInvalidGoodsListener {


    /**
     * 删除失效商品成功
     */
    void successfulShoppingCartDeleteInvalidGoods();

    /**
     * 删除失效商品失败
     */
    void failShoppingCartDeleteInvalidGoods(int errorCode, String errorMsg);
}
