package com.market.liwanjia.view.activity.near.bean;

/**
 * 附近超市列表请求（旧接口，未使用）
 */
public class NearShopBaen {
}
