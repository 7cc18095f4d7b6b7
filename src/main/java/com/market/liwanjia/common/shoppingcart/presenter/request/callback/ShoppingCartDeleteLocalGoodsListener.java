/*
 * Called with the remaining valid goods after invalid ones are removed from the local list; there
 * is no failure callback.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request.callback;

import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;

import java.util.List;

public interface ShoppingCartDeleteLocalGoodsListener {

    /**
     * 删除本地无效的商品成功
     */
    void successfulDeleteLocalGoods(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> validAllGoodsList);
}
