/*
 * Runs four APIManager calls. Each call is given an RxJava Observer that turns the outcome into a
 * success or fail call on the caller's listener. onNext calls success only when the response is
 * non-null, has code 200 and holds a non-empty list. Otherwise it calls fail and, when the code is
 * not 200 and the server message is non-empty, shows that message as a toast. onError calls fail,
 * shows a fixed connection-failure toast and logs the exception. No state is kept between calls,
 * so each request is independent.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearBannerListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearFirstClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearLeftClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearRightClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearMaketBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearRightBean;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class NearRequest {

    /**获取Banner*/
    public void requestNearBanner( final RequestNearBannerListener listener){
        // Sends the "areaCode" value stored through SPUtils and the fixed argument "3". The stored
        // area code is read at call time, so a change in storage applies to the next request.
        APIManager.getApiManagerInstance().getBinnerList(new Observer<HomeBanner>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HomeBanner response) {
                // The null check comes first so getCode is never called on a null response. An
                // empty list counts as failure, so successfulNearBanner never receives an empty
                // list.
                if(response != null &&response.getCode()==200&&response.getList()!=null&&response.getList().size()>0){
                    listener.successfulNearBanner(response.getList());
                }else{
                    listener.failNearBanner();
                    // A code-200 response with an empty or null list still calls fail but shows no
                    // toast. A non-200 response with an empty message calls fail silently too.
                    if (response != null && response.getCode()!=200 && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The listener is told of the failure before the toast, so the caller can reset
                // its UI even when the network call itself failed.
                listener.failNearBanner();
                ToastUtils.showShort("连接服务器失败！");
                e.printStackTrace();
                Logs.e(e);
            }

            // Results are delivered only from onNext. If the stream completes without emitting a
            // value, neither listener method is called.
            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getString("areaCode"),"3");
    }

    /**获取超市分类*/
    public void requestNearFirstClassification( final RequestNearFirstClassificationListener listener){
        // This request takes only the stored area code, unlike the banner request, which adds a
        // second fixed argument.
        APIManager.getApiManagerInstance().getNearFirstServer(new Observer<MarketClassifyBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MarketClassifyBean response) {
                // Same rule as the banner check: non-null, code 200 and a non-empty result list,
                // tested in that order.
                if(response != null &&response.getCode()==200&&response.getResult()!=null&&response.getResult().size()>0){
                    listener.successfulFirstClassification(response.getResult());
                }else{
                    listener.failFirstClassification();
                    // Of the four requests, only this one logs a bad response before the toast
                    // check. The other three just call fail.
                    Logs.e("接口返回错误数据！");
                    if (response != null && response.getCode()!=200 && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                listener.failFirstClassification();
                ToastUtils.showShort("连接服务器失败！");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getString("areaCode"));
    }

    /**获取左侧分类列表*/
    public void requestNearLeftClassification(int classifyId, final RequestNearLeftClassificationListener listener){
        // classifyId is sent unchanged, so the left list returned belongs to whichever
        // classification the caller selected.
        APIManager.getApiManagerInstance().getLeftNearMarketList(new Observer<RequestNearLeftBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(RequestNearLeftBean response) {
                // An empty list for this classifyId goes to failLeftClassification, not to the
                // success method with zero items.
                if(response != null &&response.getCode()==200&&response.getList()!=null&&response.getList().size()>0){
                    listener.successfulLeftClassification(response.getList());
                }else{
                    listener.failLeftClassification();
                    if (response != null && response.getCode()!=200 && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error also calls fail, so the caller handles a failed request and an
                // empty category list in the same path.
                listener.failLeftClassification();
                ToastUtils.showShort("连接服务器失败！");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        },classifyId);
    }

    /**获取右侧分类列表*/
    public void requestNearRightClassification(ResponseNearMaketBean bean, final RequestNearRightClassificationListener listener){
        // The caller's ResponseNearMaketBean is passed through as the request argument without
        // being read or changed here.
        APIManager.getApiManagerInstance().getAppMerchantList(new Observer<ResponseNearRightBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseNearRightBean response) {
                // Two levels are checked: the result object and its inner list must both be
                // non-null, and the list must be non-empty. Only that inner list is handed to the
                // listener, not the wrapper.
                if(response != null &&response.getCode()==200&&response.getResult()!=null&&response.getResult().getList()!=null&&response.getResult().getList().size()>0){
                    listener.successfulRightClassification(response.getResult().getList());
                }else{
                    listener.failRightClassification();
                    if (response != null && response.getCode()!=200 && !TextUtils.isEmpty(response.getMsg())) {
                        ToastUtils.showShort(response.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                // Network errors go through the same fail callback as bad responses, so the
                // right-hand list gets one failure path.
                listener.failRightClassification();
                ToastUtils.showShort("连接服务器失败！");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        },bean);
    }
}
