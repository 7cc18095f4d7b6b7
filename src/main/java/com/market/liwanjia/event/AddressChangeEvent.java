package com.market.liwanjia.event;

/**
 * @des:地址发生改变的通知事件
 */
public class AddressChangeEvent {
}
