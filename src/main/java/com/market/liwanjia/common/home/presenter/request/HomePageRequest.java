/*
 * Turns the app's home-page and message-center server calls into callback events on small listener
 * interfaces. Each public method starts one request through the shared APIManager singleton,
 * usually sending the user id stored under "USER_ID" in the default SPUtils store. It hands over
 * an anonymous RxJava Observer that sorts the reply into a success or failure call on the listener
 * it was given. Failure codes are -1 when the request itself errored and -2 when the reply was
 * null, non-200 or short of data; a few methods pass the server's own code instead. Most methods
 * also toast the server's message unless the code is 1004. The class keeps no state, so its
 * methods may be called in any order and repeated.
 */
package com.market.liwanjia.common.home.presenter.request;

import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.home.presenter.request.callback.CheckTokenListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestBannerListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageCenterListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgCenterConcreteContentListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgListListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMyJobListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestRecommendListener;
import com.market.liwanjia.common.home.presenter.request.callback.SmdlRequestListener;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.entry.SmdlRequest;
import com.market.liwanjia.entry.SmdlResponse;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.message.CheckTokenEntry;
import com.market.liwanjia.view.activity.message.MeaaageCountEntry;
import com.market.liwanjia.view.activity.message.MeaaageEntry;
import com.market.liwanjia.view.activity.message.MessTypeItemBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Works the same whether new or shared, because every method reads the stored user data it needs
 * from SPUtils at call time rather than holding it.
 */
public class HomePageRequest {
    /**
     * 请求首页广告轮播图片
     * @param listener
     */
    public void requestBanner(final HomePageRequestBannerListener listener) {
        // Reads "areaCode" from SPUtils at call time, so the banners follow whatever area was last
        // stored; the fixed "1" is passed along as it stands.
        APIManager.getApiManagerInstance().getBinnerList(new Observer<HomeBanner>() {
            // The Disposable is dropped here and in every other Observer in this class, so no
            // request started here can be cancelled through this class.
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(HomeBanner binner) {
                // Three failure cases feed the same listener method with different codes: a null
                // reply gives -2, a non-200 reply gives the server's code and message, and a 200
                // reply with no items gives code 200 with a fixed text.
                if(binner != null) {
                    if (binner.getCode() == 200) {
                        if (binner.getList() != null && binner.getList().size() > 0) {
                            listener.successfulHomePageRequestBanner(binner.getList());
                        } else {
                            // Example: a reply with code 200 and an empty list lands here, so the
                            // listener gets failHomePageRequestBanner(200, ...); a caller must not
                            // read code 200 as success.
                            listener.failHomePageRequestBanner(binner.getCode(), "banner.getList() is null!");
                        }
                    }else{
                        listener.failHomePageRequestBanner(binner.getCode(),binner.getMsg());
                    }
                } else {
                    listener.failHomePageRequestBanner(-2,"接口未返回正确的数据");
                }
            }

            // Network or parsing errors end here with code -1 and the throwable's text; no banner
            // failure path in this method shows a toast.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestBanner(-1, e.toString());


            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getString("areaCode"),"1");
    }

    /**
     * 请求消息数量
     * @param listener
     */
    public void requestMessageCount(final HomePageRequestMessageListener listener) {
        // Asks for the total message count of the stored user and passes only getResult() to the
        // listener on success.
        APIManager.getApiManagerInstance().getMessageAllCOunt(new Observer<MeaaageCountEntry>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                // Success needs both a non-null reply and code 200; the short-circuit keeps
                // getCode from being called on null.
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200) {
                    listener.successfulHomePageRequestMessage(meaaageCountEntry.getResult());
                } else {
                    // The listener hears -2 before any toast or log, and always -2 even when the
                    // server sent its own code; the server message reaches the user only through
                    // the toast below.
                    listener.failHomePageRequestMessage(-2,"接口未返回正确的数据");
                    // The toast and log need a non-null reply, a non-200 code and a non-empty
                    // message, so a null reply produces nothing beyond the listener call.
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        // Code 1004 is still logged but never toasted; the same exception recurs
                        // in the methods below.
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                    }
                }
            }
            // Transport failures report -1 with a fixed text and show no toast.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMessage(-1, "接口访问失败");

            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求待处理的订单数量
     * @param listener
     */
    public void requestMyJobCount(final HomePageRequestMyJobListener listener) {
        // Same contract as requestMessageCount, but against the pending-shipment count call and
        // the my-job listener.
        APIManager.getApiManagerInstance().waitShipmentsCount(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200) {
                    listener.successfulHomePageRequestMyJob(meaaageCountEntry.getResult());
                }else {
                    // As above, -2 is reported whatever code the server sent, and before the
                    // toast.
                    listener.failHomePageRequestMyJob(-2,"接口未返回正确的数据");
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                    }

                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMyJob(-1,"接口访问失败");

            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求首页消息列表
     * @param listener
     */
    public void requestMessageList(final HomePageRequestMsgListListener listener) {
        // The user id goes out as a string here, built by appending an empty string to the stored
        // int, where the count requests send the int itself.
        APIManager.getApiManagerInstance().getHomeMessage(new Observer<MeaaageEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageEntry meaaageEntry) {
                if(meaaageEntry != null && meaaageEntry.getCode() == 200) {
                    // A 200 reply with a null or empty result list counts as failure with -2, so
                    // the listener's success method always receives at least one item.
                    if (meaaageEntry.getResult() != null && meaaageEntry.getResult().size() > 0) {
                        listener.successfulHomePageRequestMsgList(meaaageEntry.getResult());
                    } else {
                        Logs.e("接口未返回正确的数据");
                        listener.failHomePageRequestMsgList(-2,"接口未返回正确的数据");//没数据
                    }
                }else {
                    // Unlike the count requests, a non-200 reply with a message passes the
                    // server's own code and message on; example: code 500 with message "x" gives
                    // failHomePageRequestMsgList(500, "x"), while code 500 with an empty message
                    // falls through to the -2 branch.
                    if(meaaageEntry != null && meaaageEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageEntry.getMsg())){
                        Logs.e("Error:"+meaaageEntry.getMsg());
                        if (meaaageEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageEntry.getMsg());
                        }
                        listener.failHomePageRequestMsgList(meaaageEntry.getCode(),meaaageEntry.getMsg());
                    }else{
                        listener.failHomePageRequestMsgList(-2,"接口未返回正确的数据");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMsgList(-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID")+"");
    }

    /**
     * 检查token是否过期
     * @param listener
     */
    public void checkUserToken(CheckTokenListener listener) {
        // It sends no user id or other argument: the server knows the user by the token header
        // that APIManager's client adds to every request.
        APIManager.getApiManagerInstance().checkUserToken(new Observer<CheckTokenEntry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(CheckTokenEntry checkTokenEntry) {
                // Only code 200 counts as a valid token; any other code or a null reply calls
                // failCheckToken, which takes no arguments, so the listener cannot tell an expired
                // token from a bad reply.
                if (checkTokenEntry  != null && checkTokenEntry.getCode() == 200) {
                    listener.successfulCheckToken();
                } else {
                    // failCheckToken runs before the log and toast, so whatever the listener does
                    // happens first.
                    listener.failCheckToken();
                    // The generic error line is logged for every failure, while the server message
                    // is toasted only when present and the code is not 1004.
                    Logs.e("接口返回错误数据！");
                    if (checkTokenEntry != null && checkTokenEntry.getCode() != 200 && !TextUtils.isEmpty(checkTokenEntry.getMsg())) {
                        if (checkTokenEntry.getCode() != 1004) {
                            ToastUtils.showShort(checkTokenEntry.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A transport failure shows a fixed toast first and then notifies the listener,
                // the reverse of the order used for server-side failures above.
                ToastUtils.showShort("接口访问失败！");
                listener.failCheckToken();
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    //消息中心
    //eshop
    public void requestEShop(final View view, final HomePageRequestMessageCenterListener listListener) {
        // Count request for the message center that returns the whole entry, not just its result,
        // along with the caller's view; the view is not touched here and only lets one listener
        // tell which view a reply is for.
        APIManager.getApiManagerInstance().getMessageCOunt(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200){
                    listListener.successfulHomePageRequestMessageCenter(view,meaaageCountEntry);
                }else {
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                    }

                    // Reached for null replies and for every non-200 code; the listener always
                    // gets -2, even after the server message was toasted.
                    listListener.failHomePageRequestMessageCenter(view,-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listListener.failHomePageRequestMessageCenter(view, -1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求消息中心的数量
     * @param view
     * @param listener
     */
    public void requestMsgCenter(final View view, final HomePageRequestMessageCenterListener listener) {
        // Same contract as requestEShop, against the message-center count call; both report
        // through successfulHomePageRequestMessageCenter, so a listener shared between them must
        // rely on the view argument to tell replies apart.
        APIManager.getApiManagerInstance().getMessageCenterCOunt(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200){
                    listener.successfulHomePageRequestMessageCenter(view,meaaageCountEntry);
                }else {
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                    }

                    listener.failHomePageRequestMessageCenter(view,-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMessageCenter(view,-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求消息中心消费流水分中心的数量
     * @param view
     * @param listener
     */
    public void requestConsumptionTrends(View view, final HomePageRequestMessageCenterListener listener) {
        // Same contract again, for the finance count; the view parameter is not declared final but
        // is captured by the Observer, which Java allows because it is never reassigned.
        APIManager.getApiManagerInstance().getMessageFinanceCOunt(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200){
                    listener.successfulHomePageRequestMessageCenter(view,meaaageCountEntry);
                }else {
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                    }

                    listener.failHomePageRequestMessageCenter(view,-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMessageCenter(view,-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求消息中心的营自提的数量
     * @param view
     * @param listener
     */
    public void requestLocalServer(View view, final HomePageRequestMessageCenterListener listener) {
        // Same contract as requestEShop, for the local-server count.
        APIManager.getApiManagerInstance().getMessageLocalServerCOunt(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200){
                    listener.successfulHomePageRequestMessageCenter(view,meaaageCountEntry);
                }else {
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                    }

                    listener.failHomePageRequestMessageCenter(view,-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMessageCenter(view,-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求消息中心的附近商铺的数量
     * @param view
     * @param listener
     */
    public void requestNearCount(View view, final HomePageRequestMessageCenterListener listener) {
        // Same contract as requestEShop, for the unread local-store message count.
        APIManager.getApiManagerInstance().getUnreadLocalStoreMessage(new Observer<MeaaageCountEntry>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MeaaageCountEntry meaaageCountEntry) {
                if(meaaageCountEntry != null && meaaageCountEntry.getCode() == 200){
                    listener.successfulHomePageRequestMessageCenter(view,meaaageCountEntry);
                }else {
                    if(meaaageCountEntry != null && meaaageCountEntry.getCode() != 200 && !TextUtils.isEmpty(meaaageCountEntry.getMsg())){
                        Logs.e("Error:"+meaaageCountEntry.getMsg());
                        if (meaaageCountEntry.getCode() != 1004) {
                            ToastUtils.showShort(meaaageCountEntry.getMsg());
                        }
                    }

                    listener.failHomePageRequestMessageCenter(view,-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMessageCenter(view,-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        },SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 请求消息中心具体内容的信息
     * @param messageType
     * @param listener
     */
    public void requestMsgCenterConcreteContent(final int messageType, final HomePageRequestMsgCenterConcreteContentListener listener) {
        // The user id goes out with 0, 0 and messageType as the remaining arguments, and
        // messageType is passed through untouched.
        APIManager.getApiManagerInstance().getMessageTypeList(new Observer<MessTypeItemBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MessTypeItemBean messTypeItemBean) {
                // Success needs code 200 and a non-empty list, so the listener always gets at
                // least one item.
                if (messTypeItemBean != null && messTypeItemBean.getCode() == 200) {
                    if(messTypeItemBean.getList() != null && messTypeItemBean.getList().size() > 0){
                        listener.successfulHomePageRequestMsgCenterConcreteContent(messTypeItemBean.getList());
                    }else{
                        listener.failHomePageRequestMsgCenterConcreteContent(-2,"接口未返回正确的数据");
                    }
                } else {
                    if(messTypeItemBean != null && messTypeItemBean.getCode() != 200 && !TextUtils.isEmpty(messTypeItemBean.getMsg())){
                        Logs.e("Error:"+messTypeItemBean.getMsg());
                        if (messTypeItemBean.getCode() != 1004) {
                            ToastUtils.showShort(messTypeItemBean.getMsg());
                        }
                    }
                    // The -2 here is sent even when the server gave its own code, so the listener
                    // cannot tell a server error from an empty list; the code only decides whether
                    // a toast appears.
                    listener.failHomePageRequestMsgCenterConcreteContent(-2,"接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
                //接口请求失败
                listener.failHomePageRequestMsgCenterConcreteContent(-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"), 0, 0, messageType);
    }

    /**
     * 请求首页商品列表
     * @param pageNum
     * @param listener
     */
    public void getHomePageProductList(final int pageNum, final HomePageRequestRecommendListener listener) {
        // Loads one page of home products for the stored user, passing pageNum and a fixed 20
        // through unchanged; pageNum is echoed back in both outcomes so the caller can tell which
        // page each reply belongs to.
        APIManager.getApiManagerInstance().getHomePageProductList(new Observer<ResultShopPageBean>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResultShopPageBean dataBean) {
                // Unlike the list requests above, a 200 reply is handed over with no check on its
                // items.
                if (dataBean != null && dataBean.getCode() == 200) {
                        listener.successfulHomePageRequestRecommend(pageNum, dataBean);
                } else {
                    // A null reply, or a non-200 reply without a message, only logs the generic
                    // line; example: code 1004 with message "m" logs "Error:m" and shows no toast.
                    if(dataBean != null && dataBean.getCode() != 200 && !TextUtils.isEmpty(dataBean.getMsg())){
                        Logs.e("Error:"+dataBean.getMsg());
                        if (dataBean.getCode() != 1004) {
                            ToastUtils.showShort(dataBean.getMsg());
                        }
                    }else{
                        Logs.e("Error:接口未返回正确的数据");
                    }
                    listener.failHomePageRequestRecommend(pageNum);
                }
            }

            @Override
            public void onError(Throwable e) {
                // The listener is notified before logging and before the retry toast, which
                // appears for every transport failure.
                listener.failHomePageRequestRecommend(pageNum);
                e.printStackTrace();
                Logs.e(e);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"), pageNum, 20);
    }

    /**
     * 扫码登录
     * @param scanCode
     * @param listener
     */
    public void loginByErCodeWithUserId(String scanCode, final SmdlRequestListener listener) {
        // Builds the request body from the stored user id and the scanned text, which goes in as
        // the uuid unchanged; scanCode is not checked for null or empty.
        SmdlRequest request=new SmdlRequest();
        request.setUserId(SPUtils.getInstance().getInt("USER_ID"));
        request.setUuid(scanCode);
        // The request object follows the Observer as the only argument, unlike the other calls
        // here, which pass plain values.
        APIManager.getApiManagerInstance().loginByErCodeWithUserId(new Observer<SmdlResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SmdlResponse response) {
                // Success needs code 200 and a Boolean result that is non-null and true; the null
                // check comes first so unboxing in the last test cannot throw. Example: code 200
                // with result false gives failSmdl and, since the code is 200, only the generic
                // log line below.
                if (response != null && response.getCode() == 200 && response.getResult() != null && response.getResult()) {
                    listener.successSmdl();
                } else {
                    listener.failSmdl();
                    // A non-200 reply with a message is logged and, unless the code is 1004,
                    // toasted; everything else, including the 200-with-false case, takes the else
                    // branch.
                    if(response != null && response.getCode() != 200 && !TextUtils.isEmpty(response.getMsg())){
                        Logs.e("Error:"+response.getMsg());
                        if (response.getCode() != 1004) {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }else{
                        Logs.e("Error:接口未返回正确的数据");
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport failures call failSmdl first, then log and show the retry toast.
                listener.failSmdl();
                e.printStackTrace();
                Logs.e(e);
                ToastUtils.showShort("接口请求失败,请重试！");
            }

            @Override
            public void onComplete() {

            }
        }, request);
    }


}
