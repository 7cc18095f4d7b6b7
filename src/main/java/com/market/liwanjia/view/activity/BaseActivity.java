/*
 * Base for the screens in this package. onCreate sets the layout that a subclass returns, binds
 * views with ButterKnife, calls the subclass's initData, and then styles the status bar with dark
 * icons on a color_fff background. Subclasses supply only the layout id and initData. The base
 * wires the back image to finish the activity.
 */
package com.market.liwanjia.view.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import com.market.liwanjia.newliwanjia.R;

import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class BaseActivity extends SupportActivity {
    public Context mContext;
    @BindView(R.id.title)
    public TextView mtTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 软键盘弹出时调整布局大小
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Binding has to come after setContentView so the annotated views exist to be found.
        setContentView(initLayoutId());
        mContext = this;
        ButterKnife.bind(this);
        // initData runs after binding, so subclasses can call setTittle here; calling it earlier
        // would hit a null mtTitle.
        initData();
        StatusBarUtils.setDarkStatusIcon(true,this);
        StatusBarUtils.setColor(this, MyUIUtils.getColor(com.market.liwanjia.newliwanjia.R.color.color_fff));
    }
    /*
     * 布局Id
     * */
    protected abstract int initLayoutId();
    /*
     *初始化数据
     **/
    protected abstract void initData();
    /*
     *返回键
     * */
    @OnClick(com.market.liwanjia.newliwanjia.R.id.image_back)
    public void backFinish() {
        finish();
    }
    /*
     *设置title
     * */
    public void setTittle(String str) {
        // mtTitle is filled only by ButterKnife.bind in onCreate, so calling this before onCreate
        // finishes binding fails on a null field.
        mtTitle.setText(str);
    }
}
