/*
 * Lets a caller be told to refresh the group list adapter.
 */
package com.market.liwanjia.common.shoppingcart.presenter.holder.callback;

public interface ShoppingCartGroupListener {
    /**
     * 通知外部更新 Group Adapter
     */
    void startGroupNotifyDataSetChanged();
}
