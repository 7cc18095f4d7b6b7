/*
 * Base for view holders: each constructor builds the root view through the subclass's initView,
 * and setData stores the bean and then hands it, with the activity, to refreshView. The onStart,
 * onStop and onDestroy hooks are empty so that subclasses can override them.
 */
package com.market.liwanjia.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

//继承这个Holder 如果有前端页面需要写 则调用泛式Data的setter和getter方法 Data 为javabean,如果无前端,Data为Void
public abstract class BaseHolder<Data> {

    protected     Object mObject;
    protected     View   mRootView;
    protected     Data   mData;
    protected     Activity mActivity;

    public BaseHolder(Activity activity, ViewGroup parent) {
        this.mActivity = activity;
        this.mRootView = initView(activity, parent);
    }

    public BaseHolder(Activity activity, ViewGroup parent, Object object) {
        // Set before initView so the subclass can read mObject while building its view.
        this.mObject = object;
        this.mActivity = activity;
        this.mRootView = initView(activity, parent);
    }

    protected abstract View initView(Activity activity, ViewGroup parent);


    /**
     * 获取根控件
     */
    public View getRootView() {
        return mRootView;
    }

    /**
     * 绑定数据 data 被修改之后, 更新界面动作的触发
     */

    public void setData(Data data) {
        this.mData = data;
        refreshView(mActivity, data);
    }

    // 刷新界面
    public abstract void refreshView(Activity activity , Data data);


    public void onStart() {
    }

    public void onStop() {
    }


    public void onDestroy() {


    }


}
