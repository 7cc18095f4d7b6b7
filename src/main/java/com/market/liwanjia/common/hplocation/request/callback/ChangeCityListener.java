/*
 * Area-list callback: status 0 carries sortCityData's list, possibly null; statuses 1 and 2 carry
 * null.
 */
package com.market.liwanjia.common.hplocation.request.callback;

import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;

import java.util.List;

public interface ChangeCityListener {

    void changeCityRequest(int status,List<SortCityDataBean> allData);

}
