/*
 * Outcome of deleting cart items; success returns the caller's own list, and failure gives a code
 * (the server's code, -2 for an empty response, -1 for a network error) and a message.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;

import java.util.List;

public interface RequestShoppingCartDeleteGoodsListener {

    /**
     * 服务商品删除成功
     */
    void successfulShoppingCartDeleteServiceGoods(List<ShoppingCartDeleteBean> list);

    /**
     * 服务商品删除失败
     */
    void failShoppingCartDeleteServiceGoods(int errorCode, String errorMsg);
}
