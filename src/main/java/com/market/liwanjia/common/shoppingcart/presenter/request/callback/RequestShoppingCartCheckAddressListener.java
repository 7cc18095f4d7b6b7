/*
 * Outcome of the default address check; failure carries no reason, whether from the network or a
 * missing address.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

public interface RequestShoppingCartCheckAddressListener {

    /**
     * 检查默认地址成功
     */
    void successfulShoppingCartCheckAddress();

    /**
     * 检查默认地址失败
     */
    void failShoppingCartCheckAddress();

}
