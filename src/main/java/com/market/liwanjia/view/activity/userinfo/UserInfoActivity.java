package com.market.liwanjia.view.activity.userinfo;

import com.market.liwanjia.view.activity.BaseActivity;
import com.qd.testcodeobfuscation.R;

/**
 * Screen with no data setup; initData does nothing.
 */
public class UserInfoActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.id.action_bar;
    }

    @Override
    protected void initData() {
    }
}
