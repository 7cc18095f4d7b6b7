/*
 * Starts payments through WeChat or Alipay. Each post or pay method sends a request through the
 * APIManager singleton, and its Observer's onNext either builds a WeChat PayReq in goWechatPay or
 * runs Alipay's PayTask in goAliPay. OneCardPay replies carry the WeChat fields, or the Alipay
 * order string under getResult().getAliPayResult(), which is rewrapped into AliOneCardPay. postPay
 * and postPayType receive AliOneCardPay directly. The Alipay outcome returns to the caller as a
 * Message on the supplied Handler. goWechatPay returns nothing to its caller and only sets the
 * static FROM_TYPE.
 */
package com.market.liwanjia.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.MainApplication;
import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.pay.entry.AliOneCardPay;
import com.market.liwanjia.pay.entry.OneCardPay;
import com.market.liwanjia.pay.entry.PayApplyJoinWxOrAlientry;
import com.market.liwanjia.pay.entry.PayWxOrAlientry;
import com.market.liwanjia.pay.entry.Payentry;
import com.market.liwanjia.util.Logs;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelpay.PayReq;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

public class PayUtils {
    /**
     * Static, so it is shared by every PayUtils instance; within this class it is written only by
     * goWechatPay, which sets it to 1 after a WeChat request is sent, and it is never reset here.
     */
    public static int FROM_TYPE ;
    /**
     * 充值
     * 微信;
     */
    public void postWexinPay(Payentry payentry) {
        // This flow checks no response code: any reply goes to goWechatPay. A reply whose result
        // is null makes the field reads there throw inside its try, so the failure is only logged.
        APIManager.getApiManagerInstance().subPayPostWexinServer(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                // 微信版本需支持支付接口
                boolean isPaySupported = MainApplication.getInstance().api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                // Payment starts only when the installed WeChat reports an API level at least
                // PAY_SUPPORTED_SDK_INT; a lower level ends with a toast and no request.
                if (isPaySupported) {
                    goWechatPay(oneCardPayResult);
                } else {
                    ToastUtils.showLong("暂不支持微信支付，请升级微信或重试");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The raw throwable text is shown to the user as well as logged.
                ToastUtils.showLong("Throwable weixin>>" + throwable.toString());
                LogUtils.e("Throwable weixin>>" + throwable.toString());
            }

            @Override
            public void onComplete() {
            }

        }, payentry);
    }

    /**
     * 充值
     * 支付对最终要所有商品分别计算
     * 微信;
     * "payType": "1"
     */
    public void postWexinPayType(PayWxOrAlientry payWxOrAlientry) {
        // Pays an order by WeChat through subPayPostWexinTypeServer, validating the reply before
        // launching WeChat.
        APIManager.getApiManagerInstance().subPayPostWexinTypeServer(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                // There are three outcomes: code 200 goes on to the version check, a non-200 reply
                // with a message shows that message, and a null reply or a non-200 reply with an
                // empty message shows the generic error toast.
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200) {
                    boolean isPaySupported = MainApplication.getInstance().api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        goWechatPay(oneCardPayResult);
                    } else {
                        ToastUtils.showLong("暂不支持微信支付，请升级微信或重试");
                    }
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // Network or parse failures are logged twice and end in a short toast; nothing is
                // returned to the caller.
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }




    /**
     * 充值
     * 申请加入
     * "payType": "1"
     * 微信;
     */
    public void postApplyJoinWexinPayType(PayApplyJoinWxOrAlientry payWxOrAlientry) {
        // Uses the same reply handling as postWexinPayType but sends through
        // subPayPostApplyJoinWexinTypeServer.
        APIManager.getApiManagerInstance().subPayPostApplyJoinWexinTypeServer(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200) {
                    boolean isPaySupported = MainApplication.getInstance().api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        goWechatPay(oneCardPayResult);
                    } else {
                        ToastUtils.showLong("暂不支持微信支付，请升级微信或重试");
                    }
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }



    /**
     * 充值
     * 支付对最终要所有商品分别计算
     * 微信;
     * "payType": "1"
     */
    public void payMemberStarWX(PayApplyJoinWxOrAlientry payWxOrAlientry) {
        // Sends through the same payMemberStar call as payMemberStarZFB; the two differ only in
        // how the reply is consumed, this one launching WeChat.
        APIManager.getApiManagerInstance().payMemberStar(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200) {
                    boolean isPaySupported = MainApplication.getInstance().api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        goWechatPay(oneCardPayResult);
                    } else {
                        ToastUtils.showLong("暂不支持微信支付，请升级微信或重试");
                    }
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }

    /**
     * 充值
     * 支付对最终要所有商品分别计算
     * 支付宝;
     * "payType": "2"
     */
    public void payMemberStarZFB(Activity activity, PayApplyJoinWxOrAlientry payWxOrAlientry, Handler mhandler) {
        // Alipay counterpart of payMemberStarWX. It uses the same payMemberStar call and passes
        // the resulting order string to goAliPay with the caller's Handler.
        APIManager.getApiManagerInstance().payMemberStar(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                // getResult() must also be non-null here, because the order string is read from
                // it. For example, code 200 with a null result fails this test and the next one,
                // since that one needs code != 200, so it ends in the generic toast.
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200 && oneCardPayResult.getResult() != null) {
                    //包装处理;
                    AliOneCardPay aliOneCardPay = new AliOneCardPay();
                    // goAliPay takes an AliOneCardPay and reads the order string from getResult(),
                    // so the Alipay string is moved into that slot, with code, msg and timestamp
                    // copied alongside.
                    aliOneCardPay.setCode(oneCardPayResult.getCode());
                    aliOneCardPay.setMsg(oneCardPayResult.getMsg());
                    aliOneCardPay.setResult(oneCardPayResult.getResult().getAliPayResult());
                    aliOneCardPay.setTimestamp(oneCardPayResult.getTimestamp());
                    goAliPay(activity, aliOneCardPay, mhandler);
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }


    /**
     * 充值
     * 支付对最终要所有商品分别计算
     * 微信;
     * "payType": "1"
     */
    public void postWexinPayTypeForEditMall(PayApplyJoinWxOrAlientry payWxOrAlientry) {
        // Pays by WeChat through payUpdateApplyJoin, the same call postPayApplyForEditMall uses,
        // with the same three-way reply handling.
        APIManager.getApiManagerInstance().payUpdateApplyJoin(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200) {
                    boolean isPaySupported = MainApplication.getInstance().api.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT;
                    if (isPaySupported) {
                        goWechatPay(oneCardPayResult);
                    } else {
                        ToastUtils.showLong("暂不支持微信支付，请升级微信或重试");
                    }
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }
            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }


    /**
     * 去微信支付
     */
    public void goWechatPay(OneCardPay oneCardPayResult) {
        // Copies the seven signed fields from the server reply into a PayReq and hands it to the
        // WeChat API held by MainApplication. The payment outcome is not returned by this method.
        OneCardPay.ResultBean resultBean = oneCardPayResult.getResult();
        try {
            PayReq req = new PayReq();
            req.appId = resultBean.getAppid();
            req.partnerId = resultBean.getPartnerid();
            req.prepayId = resultBean.getPrepayid();
            req.nonceStr = resultBean.getNoncestr();
            req.timeStamp = resultBean.getTimestamp();
            req.packageValue = resultBean.getPackageX();
            req.sign = resultBean.getSign();
            MainApplication.getInstance().api.sendReq(req);
            // Reached only if sendReq did not throw, so FROM_TYPE marks that a WeChat request was
            // actually sent.
            FROM_TYPE = 1;
        } catch (Exception e) {
            // A null resultBean or a failure in sendReq lands here and is only logged, with no
            // toast.
            Logs.e(e);
            e.printStackTrace();

        }
    }

    /**
     * 支付宝支付开始处理
     */
    public void goAliPay(Activity activity, AliOneCardPay oneCardPayResult, Handler mHandler) {
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread rather than
        // the caller's.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String orderInfo = oneCardPayResult.getResult();
                Logs.e("支付宝支付orderInfo------" + orderInfo);
                // The returned map is what PayMoneyActivity's handler wraps in PayResult to read
                // resultStatus.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Logs.e("支付宝支付前的result------" + result.toString());
                Message msg = new Message();
                // The handler in PayMoneyActivity reads only obj, not this what value.
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };

        // A new thread is started for each call and nothing waits on it; the caller learns the
        // result only through mHandler.
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * 充值
     * 支付宝;
     */
    public void postPay(Activity activity, Payentry payentry, Handler mhandler) {
        // Recharges through Alipay with the Payentry built in PayMoneyActivity.
        APIManager.getApiManagerInstance().subPayAliPostServer(new Observer<AliOneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(AliOneCardPay aliOneCardPayResult) {
                // The reply goes to goAliPay with no code or null check.
                goAliPay(activity, aliOneCardPayResult, mhandler);
            }

            @Override
            public void onError(Throwable throwable) {
                // Failures are only logged, so the user sees no message.
                LogUtils.e("Throwable ali>>" + throwable.toString());
            }

            @Override
            public void onComplete() {
            }

        }, payentry);
    }

    /**
     * 充值
     * 支付对最终要所有商品分别计算
     * 支付宝;
     * "payType": "2"
     */
    public void postPayType(Activity activity, PayWxOrAlientry payWxOrAlientry, Handler mhandler) {
        // Same as postPay but sends a PayWxOrAlientry through subPayAliPostTypeServer.
        APIManager.getApiManagerInstance().subPayAliPostTypeServer(new Observer<AliOneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(AliOneCardPay aliOneCardPayResult) {
                goAliPay(activity, aliOneCardPayResult, mhandler);
            }

            @Override
            public void onError(Throwable throwable) {
                LogUtils.e("Throwable ali>>" + throwable.toString());
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }

    /**
     * 充值
     * 加入申请
     * 支付对最终要所有商品分别计算
     * 支付宝;
     * "payType": "2"
     */
    public void postPayApplyJoinType(Activity activity, PayApplyJoinWxOrAlientry payWxOrAlientry, Handler mhandler) {
        // Sends through the same subPayPostApplyJoinWexinTypeServer call as
        // postApplyJoinWexinPayType, then takes the Alipay order string from the OneCardPay reply.
        APIManager.getApiManagerInstance().subPayPostApplyJoinWexinTypeServer(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {

                // This has the same checks as payMemberStarZFB: code 200 and a non-null result are
                // both needed to reach goAliPay.
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200 && oneCardPayResult.getResult() != null) {
                    //包装处理;
                    AliOneCardPay aliOneCardPay = new AliOneCardPay();
                    aliOneCardPay.setCode(oneCardPayResult.getCode());
                    aliOneCardPay.setMsg(oneCardPayResult.getMsg());
                    aliOneCardPay.setResult(oneCardPayResult.getResult().getAliPayResult());
                    aliOneCardPay.setTimestamp(oneCardPayResult.getTimestamp());
                    goAliPay(activity, aliOneCardPay, mhandler);
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }


    /**
     * 充值
     * 加入申请
     * 支付对最终要所有商品分别计算
     * 支付宝;
     * "payType": "2"
     */
    public void postPayApplyForEditMall(Activity activity, PayApplyJoinWxOrAlientry payWxOrAlientry, Handler mhandler) {
        // Sends through payUpdateApplyJoin, shared with postWexinPayTypeForEditMall, and handles
        // the reply as an Alipay order.
        APIManager.getApiManagerInstance().payUpdateApplyJoin(new Observer<OneCardPay>() {
            @Override
            public void onSubscribe(Disposable mDisposable) {

            }

            @Override
            public void onNext(OneCardPay oneCardPayResult) {

                // A reply that passes both checks is rewrapped as AliOneCardPay so goAliPay can
                // read the order string from getResult().
                if (oneCardPayResult != null && oneCardPayResult.getCode() == 200 && oneCardPayResult.getResult() != null) {
                    //包装处理;
                    AliOneCardPay aliOneCardPay = new AliOneCardPay();
                    aliOneCardPay.setCode(oneCardPayResult.getCode());
                    aliOneCardPay.setMsg(oneCardPayResult.getMsg());
                    aliOneCardPay.setResult(oneCardPayResult.getResult().getAliPayResult());
                    aliOneCardPay.setTimestamp(oneCardPayResult.getTimestamp());
                    goAliPay(activity, aliOneCardPay, mhandler);
                } else if (oneCardPayResult != null && oneCardPayResult.getCode() != 200 && !TextUtils.isEmpty(oneCardPayResult.getMsg())) {
                    // A server message is shown only when the code is not 200 and the message is
                    // non-empty; every other rejected reply gets the generic toast.
                    ToastUtils.showShort(oneCardPayResult.getMsg());
                } else {
                    ToastUtils.showShort("接口返回错误数据");
                }

            }

            @Override
            public void onError(Throwable throwable) {
                Logs.e(throwable);
                throwable.printStackTrace();
                ToastUtils.showShort("接口访问失败！");
            }

            @Override
            public void onComplete() {
            }

        }, payWxOrAlientry);
    }


}
