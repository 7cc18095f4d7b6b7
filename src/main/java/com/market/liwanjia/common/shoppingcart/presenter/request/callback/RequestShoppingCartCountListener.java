/*
 * Outcome of the cart count request; failure carries no reason, whether from the network or from a
 * missing token or user id.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

import com.market.liwanjia.view.activity.car.CarEntry;

public interface RequestShoppingCartCountListener {

    /**
     * 请求购物车数量成功
     */
    void successfulShoppingCartCount(CarEntry carEntry);

    /**
     * 请求购物车数量失败
     */
    void failShoppingCartCount();

}
