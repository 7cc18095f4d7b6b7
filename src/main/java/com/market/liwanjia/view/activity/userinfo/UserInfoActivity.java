/*
 * Screen that only supplies its layout to BaseActivity; initData loads nothing, so the layout is
 * all it shows.
 */
package com.market.liwanjia.view.activity.userinfo;

import com.market.liwanjia.view.activity.BaseActivity;
import com.qd.testcodeobfuscation.R;

public class UserInfoActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initData() {
    }
}
