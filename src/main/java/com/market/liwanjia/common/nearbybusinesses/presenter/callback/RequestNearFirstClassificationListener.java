/*
 * Receives the first-level classifications. NearRequest calls the success method only with a
 * non-empty list from a code-200 response, and the fail method otherwise.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.callback;

import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;

import java.util.List;

public interface RequestNearFirstClassificationListener {

    /**请求一级分类成功*/
    void successfulFirstClassification(List<MarketClassifyBean.ResultBean> result);

    /**请求失败*/
    void failFirstClassification();
}
