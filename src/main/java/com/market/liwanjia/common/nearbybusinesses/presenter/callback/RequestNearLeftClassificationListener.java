/*
 * Receives the left-hand category list for one classifyId. Success gets only a non-empty list from
 * a code-200 response; every other outcome calls fail.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.callback;

import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;

import java.util.List;

public interface RequestNearLeftClassificationListener {

    /**请求左侧分类成功*/
    void successfulLeftClassification(List<RequestNearLeftBean.ListBean> result);

    /**请求失败*/
    void failLeftClassification();
}
