/*
 * Callback for the home message center's request for one kind of message: success gives the item
 * list, failure a result code and text.
 */
package com.market.liwanjia.common.home.presenter.request.callback;

import com.market.liwanjia.view.activity.message.MessTypeItemBean;

import java.util.List;

/**
 * 首页的消息中心请求各种消息的接口回调
 */

public interface HomePageRequestMsgCenterConcreteContentListener {
    void successfulHomePageRequestMsgCenterConcreteContent(List<MessTypeItemBean.ListBean> listBeans);
    void failHomePageRequestMsgCenterConcreteContent(int resultCode,String errorMsg);
}
