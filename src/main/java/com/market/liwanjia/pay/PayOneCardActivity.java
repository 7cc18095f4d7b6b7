/*
 * Shows a payment confirmation screen that only inflates its layout and sets the title "确认支付".
 */
package com.market.liwanjia.pay;

import com.market.liwanjia.view.activity.BaseActivity;
import com.qd.testcodeobfuscation.R;

public class PayOneCardActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_pay_one_card;
    }

    @Override
    protected void initData() {
        setTittle("确认支付");
    }
}
