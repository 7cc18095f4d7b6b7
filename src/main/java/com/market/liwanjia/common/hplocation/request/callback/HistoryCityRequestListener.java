/*
 * History callback: status 0 carries the server's result list, possibly null; statuses 1 and 2
 * carry null.
 */
package com.market.liwanjia.common.hplocation.request.callback;

import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChangeHistory;

import java.util.List;

public interface HistoryCityRequestListener {

    void historyCityRequest(int status,List<ResponseCityChangeHistory.ResultBean> resultBeans);

}
