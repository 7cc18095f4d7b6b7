/*
 * Receives the merchant list for the right-hand side. Success gets only a non-empty inner list
 * from a code-200 response; every other outcome calls fail.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.callback;

import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;

import java.util.List;

public interface RequestNearRightClassificationListener {

    /**请求右侧分类成功*/
    void successfulRightClassification(List<ResponseNearRightBean.ResultBean.ListBean> result);

    /**请求失败*/
    void failRightClassification();
}
