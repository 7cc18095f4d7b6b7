/*
 * Outcome of a quantity change; success carries the server's result object, and failure a code
 * (the server's code, -2 for an empty response, -1 for a network error) and a message.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;

public interface RequestShoppingCartIncreaseReduceListener {

    /**
     * 购物车加减成功
     */
    void successfulShoppingCartIncreaseReduce(ShoppingCartAddGoodsResponse.ResultBean result);

    /**
     * 购物车加减失败
     */
    void failShoppingCartIncreaseReduce(int errorCode, String errorMsg);
}
