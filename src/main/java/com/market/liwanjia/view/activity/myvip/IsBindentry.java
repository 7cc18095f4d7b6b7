package com.market.liwanjia.view.activity.myvip;

import com.market.liwanjia.entry.BaseBean;

/**
 * 一卡通是否绑定（暂无页面使用）
 */
public class IsBindentry extends BaseBean {
}
