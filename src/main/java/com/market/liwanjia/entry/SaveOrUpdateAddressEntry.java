package com.market.liwanjia.entry;

/**
 * 新增/修改地址的结果
 */
public class SaveOrUpdateAddressEntry extends BaseBean {
}
