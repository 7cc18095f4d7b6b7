/*
 * Shows the message feed screen, which reuses the base setup and supplies only its own layout and
 * title. Its onCreate adds nothing beyond the base.
 */
package com.market.liwanjia.view.activity;

import android.os.Bundle;

import com.qd.testcodeobfuscation.R;

/**
 * @描述 消息动态页面
 */
public class MessageItemActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_message_item;
    }

    @Override
    protected void initData() {
        setTittle("消息动态");

    }
}
