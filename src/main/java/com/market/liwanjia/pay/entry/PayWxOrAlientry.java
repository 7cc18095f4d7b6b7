package com.market.liwanjia.pay.entry;

/**
 * 第三方支付请求（与品保申请的支付请求同一接口、同样字段）
 */
public class PayWxOrAlientry extends PayApplyJoinWxOrAlientry {
}
