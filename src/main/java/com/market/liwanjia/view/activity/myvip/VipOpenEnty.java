package com.market.liwanjia.view.activity.myvip;

import com.market.liwanjia.entry.BaseBean;

/**
 * 会员卡简要信息（暂无页面使用）
 */
public class VipOpenEnty extends BaseBean {
}
