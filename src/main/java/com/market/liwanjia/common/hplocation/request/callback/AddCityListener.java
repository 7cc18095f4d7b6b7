/*
 * Add-area outcome callback: status 0 carries the result; statuses 1 and 2 carry null.
 */
package com.market.liwanjia.common.hplocation.request.callback;

import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResponse;

public interface AddCityListener {

    void addCityRequest(int status,AddCityResponse.ResultBean resultBean);

}
