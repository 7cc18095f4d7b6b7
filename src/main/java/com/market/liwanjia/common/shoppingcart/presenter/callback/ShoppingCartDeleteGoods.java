package com.market.liwanjia.common.shoppingcart.presenter.callback;

import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;

import java.util.List;

/**
 * 商品批量删除接口
 *
 */
public interface ShoppingCartDeleteGoods{

    /**
     * 弹窗确认删除
     *
     * @param shoppingCartDeleteBeans 选择删除商品数据
     */
    void popUpToConfirmDeletion(List<ShoppingCartDeleteBean> shoppingCartDeleteBeans);

    /**
     * 没有要删除的商品
     */
    void noDeleteGoods();

}
