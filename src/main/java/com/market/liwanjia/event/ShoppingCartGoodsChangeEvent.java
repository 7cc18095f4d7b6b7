package com.market.liwanjia.event;

/**
 * shopping cart goods change
 */
public class ShoppingCartGoodsChangeEvent {
}
