/*
 * Shows the about screen: it gives the base class its layout, sets the title text in initData, and
 * holds one text view that its binding class fills in.
 */
package com.market.liwanjia.view.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.market.liwanjia.newliwanjia.R;

/**
 * @描述 关于利万嘉页面
 */
public class AboutActivity extends BaseActivity  {


    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_about;
    }




    @Override
    protected void initData() {
        setTittle("关于利万嘉");
    }

    public void getAboutMessAge()
    {

    }
    @BindView(R.id.text_about)
    TextView textView;

}
