/*
 * Lets a caller be told to refresh the child list adapter.
 */
package com.market.liwanjia.common.shoppingcart.presenter.holder.callback;

public interface ShoppingCartChildListener {
    /**
     * 通知外部更新 Child Adapter
     */
    void startChildNotifyDataSetChanged();
}
