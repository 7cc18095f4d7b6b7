/*
 * Wraps four area-selection API calls. Each public method builds an RxJava Observer and hands it,
 * with its request data, to the APIManager singleton. The Observer reports back through a
 * listener: status 0 on success, 1 when onError fires, and 2 for a null or unsuccessful response.
 * Failures are logged, and server messages are usually shown as toasts. The add and history calls
 * read the user id from SPUtils under "USER_ID". The two area-code lookups share sortCityData,
 * which converts the result beans and brings the entry that matches a cached name to the front.
 */
package com.market.liwanjia.common.hplocation.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResponse;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResquest;
import com.market.liwanjia.common.hplocation.presenter.entity.AredCodeByNameRequest;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChange;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChangeHistory;
import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;
import com.market.liwanjia.common.hplocation.request.callback.AddCityListener;
import com.market.liwanjia.common.hplocation.request.callback.ChangeCityListener;
import com.market.liwanjia.common.hplocation.request.callback.HistoryCityRequestListener;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityChangeRequest {

    /**
     * 提交选择的区县
     */
    public void updateAddAppAreaDetail(String county, final AddCityListener addCityListener) {
        AddCityResquest resquest = new AddCityResquest();
        resquest.setCounty(county);
        resquest.setUserId(SPUtils.getInstance().getInt("USER_ID"));

        Observer observer = new Observer<AddCityResponse>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AddCityResponse addCityResponse) {

                // Unlike the other callbacks, a 200 response with a null result still counts as a
                // failure here and yields status 2.
                if (addCityResponse != null && addCityResponse.getCode() == 200 && addCityResponse.getResult() != null) {  //当且仅当加载成功并且有数据的时候赋值
                    addCityListener.addCityRequest(0, addCityResponse.getResult());
                } else {
                    // The server message is toasted only when the code is not 200 and a message
                    // exists. A null response, or a 200 with a null result, gets only a generic
                    // log line.
                    if (addCityResponse != null && addCityResponse.getCode() != 200 && !TextUtils.isEmpty(addCityResponse.getMsg())) {
                        Logs.e("Error:" + addCityResponse.getMsg());
                        ToastUtils.showShort(addCityResponse.getMsg());
                    } else {
                        Logs.e("Error:接口未返回正确的数据");
                    }
                    addCityListener.addCityRequest(2, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                // Status 1 separates an error delivered through onError from status 2, which means
                // a bad or empty response.
                addCityListener.addCityRequest(1, null);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        };

        // The request starts only when APIManager subscribes the observer. onSubscribe ignores the
        // Disposable, so this class cannot cancel the call.
        APIManager.getApiManagerInstance().updateAddAppAreaDetail(observer, resquest);
    }


    /**
     * 获取历史选择地址
     */
    public void getAddressRecordByUserId(final HistoryCityRequestListener historyChangeCityListener) {
        Observer observer = new Observer<ResponseCityChangeHistory>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCityChangeHistory responseCityChangeHistory) {

                // Only the code is checked here, so status 0 can hand the listener a null result
                // list.
                if (responseCityChangeHistory != null && responseCityChangeHistory.getCode() == 200) {
                    historyChangeCityListener.historyCityRequest(0, responseCityChangeHistory.getResult());
                } else {
                    if (responseCityChangeHistory != null && responseCityChangeHistory.getCode() != 200 && !TextUtils.isEmpty(responseCityChangeHistory.getMsg())) {
                        Logs.e("Error:" + responseCityChangeHistory.getMsg());
                        // Code 1004 is logged but not toasted. Every other non-200 code that has a
                        // message is shown to the user.
                        if (responseCityChangeHistory.getCode() != 1004) {
                            ToastUtils.showShort(responseCityChangeHistory.getMsg());
                        }
                    } else {
                        Logs.e("Error:接口未返回正确的数据");
                    }
                    historyChangeCityListener.historyCityRequest(2, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                historyChangeCityListener.historyCityRequest(1, null);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        };

        // The user id is read when the request is made, not when this object is created.
        APIManager.getApiManagerInstance().getAddressRecordByUserId(observer, SPUtils.getInstance().getInt("USER_ID"));

    }

    /**
     * 根据区县名称获取市区县街道信息
     */
    public void getNextAreaCodeByName(final String historyName, AredCodeByNameRequest aredCodeByNameRequest, final ChangeCityListener changeCityListener) {
        Observer observer = new Observer<ResponseCityChange>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCityChange responseCityChange) {

                if (responseCityChange != null && responseCityChange.getCode() == 200) {
                    // historyName is passed through so sortCityData can flag the matching area and
                    // move it to the front.
                    changeCityListener.changeCityRequest(0, sortCityData(historyName, responseCityChange.getResult()));
                } else {
                    if (responseCityChange != null && responseCityChange.getCode() != 200 && !TextUtils.isEmpty(responseCityChange.getMsg())) {
                        Logs.e("Error:" + responseCityChange.getMsg());
                        ToastUtils.showShort(responseCityChange.getMsg());
                    } else {
                        Logs.e("Error:接口未返回正确的数据");
                    }
                    changeCityListener.changeCityRequest(2, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                changeCityListener.changeCityRequest(1, null);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        };

        APIManager.getApiManagerInstance().getNextAreaCodeByName(observer, aredCodeByNameRequest);
    }

    /**
     * 获取下一个地址的Code
     *
     * @param historyName
     * @param code
     * @param changeCityListener
     */
    public void getNextAreaCode(final String historyName, String code, final ChangeCityListener changeCityListener) {

        // Handles the response the same way as getNextAreaCodeByName. The only difference is that
        // the request is a bare code string instead of a request object.
        Observer observer = new Observer<ResponseCityChange>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCityChange responseCityChange) {

                if (responseCityChange != null && responseCityChange.getCode() == 200) {
                    changeCityListener.changeCityRequest(0, sortCityData(historyName, responseCityChange.getResult()));
                } else {
                    if (responseCityChange != null && responseCityChange.getCode() != 200 && !TextUtils.isEmpty(responseCityChange.getMsg())) {
                        Logs.e("Error:" + responseCityChange.getMsg());
                        ToastUtils.showShort(responseCityChange.getMsg());
                    } else {
                        Logs.e("Error:接口未返回正确的数据");
                    }
                    changeCityListener.changeCityRequest(2, null);
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                changeCityListener.changeCityRequest(1, null);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        };

        APIManager.getApiManagerInstance().getNextAreaCode(observer, code);
    }

    /**
     * 排序数据,
     *
     * @param list
     */
    private List<SortCityDataBean> sortCityData(String historyName, List<ResponseCityChange.ResultBean> list) {

        // A null list yields null, and the callers still report it with status 0. An empty list
        // yields an empty list.
        if (list == null) {
            return null;
        }

        //排序的
        List<SortCityDataBean> listSort = new ArrayList<>();
        // position stays 0 when nothing matches, and also when the match is at index 0. In both
        // cases no swap is needed.
        int position = 0;
        for (int i = 0; i < list.size(); i++) {
            ResponseCityChange.ResultBean bean = list.get(i);
            SortCityDataBean sortBean = new SortCityDataBean();
            // A null or empty historyName matches nothing. If several names match, each is
            // flagged, but position keeps the last matching index.
            if (!TextUtils.isEmpty(historyName) && historyName.equals(bean.getName())) {  //表示是cache
                sortBean.setChange(true);
                position = i;
            } else {
                sortBean.setChange(false);
            }
            sortBean.setAreaLevel(bean.getAreaLevel());
            sortBean.setCode(bean.getCode());
            sortBean.setName(bean.getName());
            sortBean.setFullName(bean.getFullName());
            listSort.add(sortBean);
        }
        // This is a swap, not a move: for [A, B, C] with historyName C, position is 2 and the
        // result is [C, B, A]. Other entries can therefore change order.
        if (position > 0) Collections.swap(listSort, 0, position);
        return listSort;
    }
}
