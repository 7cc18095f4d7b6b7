package com.market.liwanjia.view.activity.near.bean;

import com.market.liwanjia.entry.BaseBean;

/**
 * 附近超市列表（旧接口，未使用）
 */
public class NearMarketBean extends BaseBean {
}
