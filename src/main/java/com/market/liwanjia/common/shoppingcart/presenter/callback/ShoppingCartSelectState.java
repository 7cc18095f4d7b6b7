package com.market.liwanjia.common.shoppingcart.presenter.callback;

/**
 * 购物车选择状态
 *
 */
public interface ShoppingCartSelectState {
    /**
     * 状态变化
     *
     * @param hasUnselected 是否被全选，true 有未被选取商品   false 全被选取商品
     * @param Amount 当前选中的商品合计数
     */
    void ShoppingCartSelectState(boolean hasUnselected,String Amount);
}
