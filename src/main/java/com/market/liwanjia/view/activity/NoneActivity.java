/*
 * Shows a placeholder screen whose title comes from the "title" extra of the launching intent.
 * When that extra is absent, null is passed to setTittle.
 */
package com.market.liwanjia.view.activity;

import android.os.Bundle;

import com.qd.testcodeobfuscation.R;

public class NoneActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_none;
    }

    @Override
    protected void initData() {
        setTittle(getIntent().getStringExtra("title"));
    }


}
