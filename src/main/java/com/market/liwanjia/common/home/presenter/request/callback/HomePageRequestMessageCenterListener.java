/*
 * Callback for the home message center request; both outcomes carry the pop-up view the result
 * belongs to.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

import android.view.View;

import com.market.liwanjia.view.activity.message.MeaaageCountEntry;

/**
 * 首页消息中心的接口回调
 */

public interface HomePageRequestMessageCenterListener {
    void successfulHomePageRequestMessageCenter(View popView,MeaaageCountEntry entry);
    void failHomePageRequestMessageCenter(View popView,int resultCode,String msg);
}
