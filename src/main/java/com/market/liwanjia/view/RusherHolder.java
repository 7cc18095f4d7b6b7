package com.market.liwanjia.view;

import android.view.View;

/**
 * 列表、头部等区块的视图持有者：getView 返回区块的根视图，bindView 把数据填进去
 *
 * @param <T> 区块的数据类型
 */
public interface RusherHolder<T> {

    View getView();

    void bindView(T data);
}
