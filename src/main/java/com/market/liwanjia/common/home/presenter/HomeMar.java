/*
 * The single shared entry point the home screen uses to start its data requests. The two
 * list-building calls go to the shared HomeControl instance, which also fills the caller's
 * HomePageBean list. Every other call builds a fresh HomePageRequest and passes the caller's
 * listener straight to it. Results therefore come back only through those listeners, and this
 * class keeps no state beyond its own instance.
 */
package com.market.liwanjia.common.home.presenter;

import android.view.View;

import com.market.liwanjia.common.home.presenter.control.HomeControl;
import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.common.home.presenter.request.HomePageRequest;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageDataListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestBannerListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageCenterListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgCenterConcreteContentListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMsgListListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMyJobListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestRecommendListener;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import java.util.List;

/**
 * 首页
 */

public class HomeMar {
    //单例模式对象
    private static HomeMar mMar;
    //单例模式方法
    public static HomeMar getInstance() {
        // The instance is created on the first call. The outer null check skips the lock once the
        // instance exists, and the inner check under the class lock stops two first callers from
        // each creating one.
        if (mMar == null) {
            synchronized (HomeMar.class) {
                if (mMar == null) {
                    mMar = new HomeMar();
                }
            }
        }
        return mMar;
    }

    /**
     * Rows are appended to mData in place, so the caller sees them in the same list it passed.
     */
    public void assemblyDataForHotSell(List<ResultShopPageBean.ListBean> mList, List<HomePageBean> mData) {
        HomeControl.getInstance().assemblyDataForHotSell(mList, mData);
    }

    /**
     * When isRequestAllData is false, only the recommended product page for pageNum is fetched.
     * When it is true, the message count, banner and job count are fetched as well, and each is
     * reported through its own method on listener.
     */
    public void requestHomeDataNew(boolean isRequestAllData, int pageNum, List<HomePageBean> mData, HomePageDataListener listener) {
        HomeControl.getInstance().requestHomeDataNew(isRequestAllData,pageNum,mData,listener);
    }

    public void requestBanner(HomePageRequestBannerListener listener) {
        // Each call builds its own request object, so separate calls share no request instance.
        new HomePageRequest().requestBanner(listener);
    }

    public void requestMessageCount(HomePageRequestMessageListener listener) {
        new HomePageRequest().requestMessageCount(listener);
    }

    public void requestMyJobCount(HomePageRequestMyJobListener listener) {
        new HomePageRequest().requestMyJobCount(listener);
    }

    public void requestMessageList(HomePageRequestMsgListListener listener) {
        new HomePageRequest().requestMessageList(listener);
    }

    /**
     * This method and the four after it share one listener type, and each only forwards its
     * progress view and listener.
     */
    public void requestEShop(View mVProgress, HomePageRequestMessageCenterListener listener) {
        new HomePageRequest().requestEShop(mVProgress,listener);
    }

    public void requestMsgCenter(View vProgress, HomePageRequestMessageCenterListener listener) {
        new HomePageRequest().requestMsgCenter(vProgress,listener);
    }

    public void requestConsumptionTrends(View vProgress, HomePageRequestMessageCenterListener listener) {
        new HomePageRequest().requestConsumptionTrends(vProgress,listener);
    }

    public void requestLocalServer(View vProgress, HomePageRequestMessageCenterListener listener) {
        new HomePageRequest().requestLocalServer(vProgress,listener);
    }

    public void requestNearCount(View vProgress, HomePageRequestMessageCenterListener listener) {
        new HomePageRequest().requestNearCount(vProgress,listener);
    }

    /**
     * messageType is forwarded unchanged.
     */
    public void requestMsgCenterConcreteContent(int messageType, HomePageRequestMsgCenterConcreteContentListener listener) {
        new HomePageRequest().requestMsgCenterConcreteContent(messageType,listener);
    }

    public void requestHomePageHotList(int currentPage, HomePageRequestRecommendListener listener) {
        // This is the same product-page request HomeControl uses for its hot-sell rows. Here,
        // though, the raw result goes to the listener and no rows are built.
        new HomePageRequest().getHomePageProductList(currentPage, listener);
    }
}
