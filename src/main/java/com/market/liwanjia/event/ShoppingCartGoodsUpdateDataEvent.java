package com.market.liwanjia.event;

/**
 * 商品数量发生改变数据刷新
 */
public class ShoppingCartGoodsUpdateDataEvent {
}
