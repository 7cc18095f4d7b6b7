package com.market.liwanjia.view.activity.sugguest.entry;

import com.market.liwanjia.entry.BaseBean;

/**
 * 意见反馈结果
 */
public class ResultSugguest extends BaseBean {
}
