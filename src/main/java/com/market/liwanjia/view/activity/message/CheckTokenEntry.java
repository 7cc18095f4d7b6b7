package com.market.liwanjia.view.activity.message;

import com.market.liwanjia.entry.BaseBean;

/**
 * token 校验结果：code 200 为有效
 */
public class CheckTokenEntry extends BaseBean {
}
