/*
 * Callback for the home message list request: success gives the entries, failure an error code and
 * text.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

import com.market.liwanjia.view.activity.message.MeaaageEntry;

import java.util.List;

/**
 * 首页请求消息列表的接口回调
 */

public interface HomePageRequestMsgListListener {
    void successfulHomePageRequestMsgList(List<MeaaageEntry.ResultBean> listBeans);
    void failHomePageRequestMsgList(int errorCode,String errorMsg);
}
