/*
 * Declares one callback for a successful deletion of invalid cart goods.
 */
package com.market.liwanjia.common.shoppingcart.presenter.callback;

/**
 * 删除失效商品回调
 *
 */
public interface ShoppingCartDeleteInvalidGoodsListener {
    void successfulShoppingCartDeleteInvalidGoods();
}
