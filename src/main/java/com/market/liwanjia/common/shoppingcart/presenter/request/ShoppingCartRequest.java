/*
 * Issues the shopping cart network calls: loading the cart, changing an item's quantity, deleting
 * items, reading the item count, checking the default address and deleting invalid items. Each
 * method hands an RxJava Observer to the APIManager singleton together with the user id stored
 * under USER_ID in SharedPreferences. It then turns onNext and onError into the success or failure
 * method of the listener it was given. The class keeps no fields, so calls are independent and may
 * overlap. Quantity changes and ordinary deletions that succeed also post a
 * ShoppingCartGoodsChangeEvent on the default EventBus for any subscribers.
 */
package com.market.liwanjia.common.shoppingcart.presenter.request;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.market.liwanjia.car.entry.UpdateCarenry;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ResponseCheckDefaultAddress;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCheckAddressListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCountListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartDeleteGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartIncreaseReduceListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingDeleteInvalidGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.ShoppingCartRequestListener;
import com.market.liwanjia.entry.BaseBean;
import com.market.liwanjia.event.ShoppingCartGoodsChangeEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.log.LogUtil;
import com.market.liwanjia.view.activity.car.CarEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ShoppingCartRequest {

    /**
     * 请求购物车数据
     */
    public void requestShoppingCartData(final ShoppingCartRequestListener listener) {
        // The user id is read from SharedPreferences when the call is made, not when this object
        // is created, so a different stored id is picked up on the next call.
        APIManager.getApiManagerInstance().getMyCarList(new Observer<ShoppingCarNewDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ShoppingCarNewDataBean carBeanEntry) {
                // A missing body and a missing result are both reported as failure with the same
                // diagnostic message, so the listener only ever receives a non-null result.
                if (carBeanEntry == null || carBeanEntry.getResult() == null) {
                    //获取购物车数据失败
                    listener.failShoppingCart("carBeanEntry is null or carBeanEntry.getResult() is null");
                } else {
                    //获取购物车数据成功
                    listener.successfulShoppingCart(carBeanEntry.getResult());
                }
            }

            @Override
            public void onError(Throwable e) {
                //获取购物车数据失败
                Logs.e(e);
                // The exception itself is only logged; the listener gets a fixed message, so
                // callers cannot tell one kind of transport error from another.
                listener.failShoppingCart("网络访问失败");
            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 购物车数量的Add or Update
     */
    public void requestShoppingCartIncreaseReduce(int commercialTenantId, int id, int productSkuId, int productNum,
                                                  String wholesaleState, String productSource, final RequestShoppingCartIncreaseReduceListener listener) {
        //创建实体
        UpdateCarenry updateCarenry = new UpdateCarenry();
        // The creator is the stored user id; every other field is copied from the arguments
        // unchanged, with no checks on the quantity or the ids.
        updateCarenry.setCreator(SPUtils.getInstance().getInt("USER_ID"));
        updateCarenry.setCommercialTenantId(commercialTenantId);
        updateCarenry.setId(id);
        updateCarenry.setProductSkuId(productSkuId);
        updateCarenry.setProductNum(productNum);
        updateCarenry.setWholesaleState(wholesaleState);
        updateCarenry.setProductSource(productSource);
        APIManager.getApiManagerInstance().addOrUpdateShoppingCard(new Observer<ShoppingCartAddGoodsResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ShoppingCartAddGoodsResponse cartEntry) {
                // Failure codes follow a local scheme: -2 when the body is null, the server's own
                // code when the body has no result, and -1 (in onError) when the request itself
                // fails. For example, a body with code 500 and a null result gives
                // failShoppingCartIncreaseReduce(500, fixed message).
                if (cartEntry != null) {
                    ShoppingCartAddGoodsResponse.ResultBean result = cartEntry.getResult();
                    if (result != null) {
                        //服务商品加减成功
                        listener.successfulShoppingCartIncreaseReduce(result);
                        // The event is posted after the listener returns, so the caller's own
                        // update runs before any EventBus subscriber reacts; no failure path posts
                        // it.
                        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
                    } else {
                        listener.failShoppingCartIncreaseReduce(cartEntry.getCode(), "自定义错误码");
                    }
                } else {
                    listener.failShoppingCartIncreaseReduce(-2, "接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                listener.failShoppingCartIncreaseReduce(-1, "网络请求失败");
            }

            @Override
            public void onComplete() {

            }
        }, updateCarenry);
    }

    /**
     * 删除购物车中的商品
     */
    public void requestShoppingCartDeleteGoods(String ids, final List<ShoppingCartDeleteBean> numList,
                                               final RequestShoppingCartDeleteGoodsListener listener) {
        // ids is sent as given; numList never goes to the server and is only handed back to the
        // listener on success, so the caller receives the same list it passed in.
        APIManager.getApiManagerInstance().deletCarList(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseEntry) {
                if (baseEntry != null) {
                    // Only code 200 counts as success; any other code is passed through together
                    // with the server's message.
                    if (baseEntry.getCode() == 200) {
                        listener.successfulShoppingCartDeleteServiceGoods(numList);
                        EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
                    } else {
                        listener.failShoppingCartDeleteServiceGoods(baseEntry.getCode(), baseEntry.getMsg());
                    }
                } else {
                    listener.failShoppingCartDeleteServiceGoods(-2, "接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                listener.failShoppingCartDeleteServiceGoods(-1, "接口访问失败");
            }

            @Override
            public void onComplete() {

            }
        }, ids, SPUtils.getInstance().getInt("USER_ID"));
    }

    /**
     * 获取购物车数量
     */
    public void requestShoppingCartCount(final RequestShoppingCartCountListener listener) {
        // Without a stored token, or with USER_ID at -1, no request is made and
        // failShoppingCartCount runs synchronously before this method returns.
        if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN")) || SPUtils.getInstance().getInt("USER_ID") == -1) {
            //购物车数量获取失败
            listener.failShoppingCartCount();
        } else {
            APIManager.getApiManagerInstance().getCarCount(new Observer<CarEntry>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // The entry is forwarded as received; unlike the other calls, its code and
                // contents are not checked here.
                @Override
                public void onNext(CarEntry carEntry) {
                    //购物车数量获取成功
                    listener.successfulShoppingCartCount(carEntry);
                }

                @Override
                public void onError(Throwable e) {
                    //购物车数量获取失败
                    Logs.e("requestShoppingCartCount:\n" + e);
                    listener.failShoppingCartCount();
                }

                @Override
                public void onComplete() {

                }
            }, String.valueOf(SPUtils.getInstance().getInt("USER_ID")));
        }
    }

    /**
     * 检查默认地址
     */
    public void requestShoppingCartCheckAddress(final RequestShoppingCartCheckAddressListener listener) {
        APIManager.getApiManagerInstance().getCheckDefaultAddress(new Observer<ResponseCheckDefaultAddress>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseCheckDefaultAddress responseCheckDefaultAddress) {
                // Success needs a non-empty list whose first entry has a non-empty area code;
                // later entries are never inspected. For example, a list whose first address lacks
                // an area code fails even if the second has one. The checks run left to right, so
                // get(0) is reached only after the null and size checks pass.
                if (responseCheckDefaultAddress == null || responseCheckDefaultAddress.getList() == null
                        || responseCheckDefaultAddress.getList().size() <= 0
                        || TextUtils.isEmpty(responseCheckDefaultAddress.getList()
                        .get(0).getAreaCode())) {
                    //检查默认地址失败
                    listener.failShoppingCartCheckAddress();
                } else {
                    //检查默认地址成功
                    listener.successfulShoppingCartCheckAddress();
                }
            }

            @Override
            public void onError(Throwable e) {
                //检查默认地址失败
                Logs.e("requestShoppingCartCheckAddress:\n" + e);
                listener.failShoppingCartCheckAddress();

            }

            @Override
            public void onComplete() {
            }
        }, String.valueOf(SPUtils.getInstance().getInt("USER_ID")));
    }

    /**
     * 删除购物车中失效的商品
     */
    public void requestDeleteInvalidGoods(String invalidGoodsId, final RequestShoppingDeleteInvalidGoodsListener listener) {
        // Uses the same delete endpoint as requestShoppingCartDeleteGoods, but success returns no
        // list and posts no ShoppingCartGoodsChangeEvent.
        APIManager.getApiManagerInstance().deletCarList(new Observer<BaseBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseBean baseEntry) {
                if (baseEntry != null) {
                    if (baseEntry.getCode() == 200) {
                        listener.successfulShoppingCartDeleteInvalidGoods();
                    } else {
                        listener.failShoppingCartDeleteInvalidGoods(baseEntry.getCode(), baseEntry.getMsg());
                    }
                } else {
                    listener.failShoppingCartDeleteInvalidGoods(-2, "接口未返回正确的数据");
                }
            }

            @Override
            public void onError(Throwable e) {
                Logs.e(e);
                listener.failShoppingCartDeleteInvalidGoods(-1, "接口访问失败");
            }

            @Override
            public void onComplete() {
                // Completion is only logged; the outcome has already been delivered in onNext or
                // onError.
                LogUtil.e("delCartCount onComplete");
            }
        }, invalidGoodsId, SPUtils.getInstance().getInt("USER_ID"));
    }
}
