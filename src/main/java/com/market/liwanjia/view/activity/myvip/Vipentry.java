package com.market.liwanjia.view.activity.myvip;

import com.market.liwanjia.entry.BaseBean;

/**
 * 会员卡首页（暂无页面使用）
 */
public class Vipentry extends BaseBean {
}
