/*
 * Sets up vertical or horizontal list layouts and hands off the four nearby-business data
 * requests: banner, first classification, left list and right list. Callers get the single shared
 * instance from getInstance, then pass a listener to each request. Results come back only through
 * that listener, not as return values. The only state kept is the instance reference itself.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearBannerListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearFirstClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearLeftClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.callback.RequestNearRightClassificationListener;
import com.market.liwanjia.common.nearbybusinesses.presenter.entity.ResponseNearMaketBean;
import com.market.liwanjia.common.nearbybusinesses.presenter.request.NearRequest;

public class NearBusinessesMar {
    /**
     * The single instance. It stays null until the first getInstance call creates it.
     */
    private static NearBusinessesMar mMar;
    /**利用单例模式获取实例*/
    public static NearBusinessesMar getInstance(){
        // The outer check skips the lock once the instance exists. The inner check, made under the
        // lock, stops two threads that both saw null from each creating an instance.
        if (mMar == null){
            synchronized (NearBusinessesMar.class){
                if (mMar == null){
                    mMar = new NearBusinessesMar();
                }
            }
        }
        return mMar;
    }

    /**初始化RecyclerView布局*/
    public void recyclerViewVInit(RecyclerView view, Context context){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Vertical orientation gives a top-to-bottom list. Calling this again replaces any layout
        // manager already set on the view.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        view.setLayoutManager(layoutManager);
    }

    /**初始化RecyclerView布局*/
    public void recyclerViewHInit(RecyclerView view, Context context){
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // Same as recyclerViewVInit except the items run left to right, as used for a scrolling
        // tab strip.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        view.setLayoutManager(layoutManager);
    }

    /**获取Banner*/
    public void requestNearBanner(RequestNearBannerListener bannerListener){
        // A fresh NearRequest is made for each call. NearRequest has no fields, so nothing is
        // shared between requests.
        new NearRequest().requestNearBanner(bannerListener);
    }

    /**获取超市分类*/
    public void requestNearFirstClassification(RequestNearFirstClassificationListener listener){
        new NearRequest().requestNearFirstClassification(listener);
    }

    /**获取左侧分类列表*/
    public void requestNearLeftClassification(int classifyId,RequestNearLeftClassificationListener listener){
        new NearRequest().requestNearLeftClassification(classifyId,listener);
    }

    /**获取右侧分类列表*/
    public void requestNearRightClassification(ResponseNearMaketBean bean,RequestNearRightClassificationListener listener){
        // The bean is passed through unchanged, so every request parameter for the right-hand list
        // must already be set on it.
        new NearRequest().requestNearRightClassification(bean,listener);
    }
}
