/*
 * Singleton that issues network requests for FrameMar through APIManager with RxJava Observers,
 * turning each response into a listener callback. requestNewVersion reports success only for code
 * 200 with a non-null result, and failure otherwise or on error. requestIsStartAutoPrint stores
 * the auto-print value under the preference key "AUTOPRINT", writing an empty string on any
 * failure, and calls its listener only on success. The cart count request goes to a new
 * ShoppingCartRequest each time.
 */
package com.market.liwanjia.common.frame;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCountListener;
import com.market.liwanjia.entry.AppAutoPrint;
import com.market.liwanjia.entry.VersionBean;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class FrameRequest {
    private static FrameRequest mRequest;

    public static FrameRequest getInstance() {
        if (mRequest == null) {
            synchronized (FrameRequest.class) {
                if (mRequest == null) {
                    mRequest = new FrameRequest();
                }
            }
        }
        return mRequest;
    }

    public void requestNewVersion(final RequestNewVersionListener listener) {
        APIManager.getApiManagerInstance().getLastAppVersion(new Observer<VersionBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(VersionBean bean) {
                // Success needs a bean, code 200 and a result. The listener is called without a
                // null check, so callers must pass one.
                if (bean != null && bean.getCode() == 200 && bean.getResult() != null) {
                    listener.successfulNewVersion(bean);
                } else {
                    listener.failNewVersion();
                    // A null bean, a code of 200 (meaning the result was null) or an empty message
                    // logs a generic error. Otherwise the server's message is logged; for example,
                    // code 500 with message "x" logs "x".
                    if (bean == null || bean.getCode() == 200 || TextUtils.isEmpty(bean.getMsg())) {
                        Logs.e("Error:后端返回错误数据！");
                    } else {
                        Logs.e(bean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors also reach the caller as failNewVersion.
                listener.failNewVersion();
                Logs.e("requestNewVersion:" + e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void requestIsStartAutoPrint(RequestAutoPrintListener listener) {
        APIManager.getApiManagerInstance().merchantAutoPrintState(new Observer<AppAutoPrint>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppAutoPrint result) {
                if (result != null && result.getCode() == 200 && !TextUtils.isEmpty(result.getResult())) {
                    // The server's value is stored before the listener fires, so
                    // successfulAutoPrint can read "AUTOPRINT".
                    SPStaticUtils.put("AUTOPRINT", result.getResult());
                    listener.successfulAutoPrint();
                } else {
                    // Overwritten with an empty string so a value from an earlier success is not
                    // kept after a failed response.
                    SPStaticUtils.put("AUTOPRINT", "");
                    if (result != null && result.getCode() != 200 && !TextUtils.isEmpty(result.getMsg())) {
                        // Code 1004 messages are logged but not shown as a toast; other non-200
                        // messages are both shown and logged.
                        if (result.getCode() != 1004) {
                            ToastUtils.showShort(result.getMsg());
                        }
                        Logs.e(result.getMsg());
                    } else {
                        Logs.e("merchantAutoPrintState接口返回错误数据");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the stored value is cleared as well, but the listener is not called.
                SPStaticUtils.put("AUTOPRINT", "");
                Logs.e("merchantAutoPrintState接口访问失败：:" + e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"));
    }

    public void requestShoppingCartCount(RequestShoppingCartCountListener listener){
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.requestShoppingCartCount(listener);
    }

    public void requestBindOneCard() {

    }
}
