package com.market.liwanjia.view.activity.login.entry;

import com.market.liwanjia.entry.BaseBean;

/**
 * 验证码、注册、重置密码的结果
 */
public class GetCode extends BaseBean {
}
