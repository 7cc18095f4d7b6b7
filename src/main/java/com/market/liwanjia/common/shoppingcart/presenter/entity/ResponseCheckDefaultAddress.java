package com.market.liwanjia.common.shoppingcart.presenter.entity;

import com.market.liwanjia.entry.Address;

/**
 * 默认收货地址（list 第一项有 areaCode 时可下单）
 */
public class ResponseCheckDefaultAddress extends Address {
}
