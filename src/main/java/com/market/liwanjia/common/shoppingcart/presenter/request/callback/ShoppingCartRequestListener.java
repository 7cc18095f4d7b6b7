/*
 * Outcome of loading the cart; success gets a non-null result, and failure a readable message.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;

public interface ShoppingCartRequestListener {

    void successfulShoppingCart(ShoppingCarNewDataBean.ResultBean result);

    void failShoppingCart(String errorMsg);
}
