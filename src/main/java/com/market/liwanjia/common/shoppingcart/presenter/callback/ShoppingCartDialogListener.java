package com.market.liwanjia.common.shoppingcart.presenter.callback;

import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;

import java.util.List;

/**
 * 弹窗按钮回调
 *
 */
public interface ShoppingCartDialogListener {
    /**
     * 点击按钮
     *
     * @param shoppingCartDeleteBeans 选择删除商品数据
     */
    void determineClickBtn(List<ShoppingCartDeleteBean> shoppingCartDeleteBeans);

}
