/*
 * Loads the home screen's data and turns a product page into HomePageBean rows. A full load starts
 * the message-count, banner and job-count requests and then the recommended-product request, while
 * a partial load starts only the last. Each request gets its own HomePageRequest and a callback
 * that turns its result into one call on the shared HomePageDataListener, with a success flag. The
 * product result is appended to the caller's mData list in place, and that same list is handed
 * back to the listener.
 */
package com.market.liwanjia.common.home.presenter.control;

import com.market.liwanjia.common.home.presenter.entity.HomePageBannerBean;
import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.common.home.presenter.request.HomePageRequest;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageDataListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestBannerListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMessageListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestMyJobListener;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageRequestRecommendListener;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;

import java.util.List;

/**
 * 首页
 */

public class HomeControl {
    //单例模式对象
    private static HomeControl mMar;
    //单例模式方法
    public static HomeControl getInstance() {
        // The instance is created on the first call and shared afterwards.
        if (mMar == null) {
            synchronized (HomeControl.class) {
                if (mMar == null) {
                    mMar = new HomeControl();
                }
            }
        }
        return mMar;
    }

    public void requestHomeDataNew(boolean isRequestAllData, int currentPage, List<HomePageBean> mData, HomePageDataListener listener) {
        //请求全部数据
        if (isRequestAllData) {
            //获取消息数量
            requestMessageCount(listener);
            //获取banner数据
            requestBannerData(listener);
            //获取我的工作数量
            requestMyJobNum(listener);
        }
        //获取热销推荐数据
        requetRecommendkuData(isRequestAllData,currentPage,mData,listener);
    }

    //获取我的工作数量
    private void requestMyJobNum(HomePageDataListener listener) {
        new HomePageRequest().requestMyJobCount(new HomePageRequestMyJobListener() {
            @Override
            public void successfulHomePageRequestMyJob(int myJobNum) {
                listener.requestHomePageMyJobNum(true,myJobNum);
            }

            @Override
            public void failHomePageRequestMyJob(int statusCode, String result) {
                // On failure the count is reported as 0 with a false flag, so listeners must check
                // the flag to tell a failure from a real zero.
                listener.requestHomePageMyJobNum(false,0);
            }
        });
    }

    //获取消息数量
    private void requestMessageCount(HomePageDataListener listener) {
        new HomePageRequest().requestMessageCount(new HomePageRequestMessageListener() {
            @Override
            public void successfulHomePageRequestMessage(int messageCount) {
                listener.requestHomeMessageNum(true,messageCount);
            }

            @Override
            public void failHomePageRequestMessage(int statusCode, String result) {
                listener.requestHomeMessageNum(false,0);
            }
        });
    }

    //获取banner数据
    private void requestBannerData(HomePageDataListener listener) {
        new HomePageRequest().requestBanner(new HomePageRequestBannerListener() {
            @Override
            public void successfulHomePageRequestBanner(List<HomeBanner.ListBean> mBEntityList) {
                listener.requestHomePageBanner(true,new HomePageBannerBean(true,mBEntityList));
            }

            @Override
            public void failHomePageRequestBanner(int statusCode, String result) {
                // A failed banner load still produces a bean, with a false flag and a null list,
                // so the listener never receives a null bean.
                listener.requestHomePageBanner(false,new HomePageBannerBean(false,null));
            }
        });
    }

    //获取推荐数据
    private void requetRecommendkuData(final boolean isRequestAllData, final int currentPage, final List<HomePageBean> mData, final HomePageDataListener listener) {
        new HomePageRequest().getHomePageProductList(currentPage, new HomePageRequestRecommendListener() {
            @Override
            public void successfulHomePageRequestRecommend(int pageNum, ResultShopPageBean resultShopPageBean) {
                final List<ResultShopPageBean.ListBean> mList = resultShopPageBean.getList();
                //数据为null
                if (mList == null) {
                    // A null product list is reported as status 3, and mData is passed back
                    // unchanged.
                    listener.requestHomePageHotData(isRequestAllData, 3, pageNum, mData);
                }
                //数据为空
                else if (mList.size() == 0) {
                    //添加无数据
                    HomePageBean mBean = new HomePageBean(6);
                    // An empty page adds one type-6 no-data row and reports status 2, and each
                    // further empty page adds another such row.
                    mData.add(mBean);
                    listener.requestHomePageHotData(isRequestAllData, 2, pageNum, mData);
                }
                //有数据
                else {
                    //添加recommend title
                    if (currentPage == 1 && mData.size() == 0) {
                        // The type-4 title is added only for page 1 into an empty list, so a
                        // reload that reuses a non-empty list gets no second title.
                        HomePageBean bEntity = new HomePageBean(4);
                        mData.add(bEntity);
                    }
                    //组装热销商品数据
                    assemblyDataForHotSell(mList, mData);
                    // Status 0 means rows were added. For example, page 1 with an empty mData and
                    // five products yields a title and three rows, so mData holds 4 items.
                    listener.requestHomePageHotData(isRequestAllData, 0, pageNum, mData);
                }
            }

            @Override
            public void failHomePageRequestRecommend(int pageNum) {
                // A failed request is reported as status 1, and mData is returned unchanged.
                listener.requestHomePageHotData(isRequestAllData, 1, pageNum, mData);
            }
        });
    }

    //组装热销推荐数据
    public void assemblyDataForHotSell(List<ResultShopPageBean.ListBean> mList, List<HomePageBean> mData) {
        // Pairs products two per bean. When a next item exists, it fills the second slot and i is
        // set to it, so the loop's i++ moves past both. With 3 products, i=0 fills slots from
        // items 0 and 1 and i becomes 1, then 2. At i=2 there is no partner, so the last bean
        // holds only one product. An empty list adds nothing.
        for (int i = 0;i < mList.size();i++) {
            int temp = i + 1;
            HomePageBean mBean = new HomePageBean(5);
            //第一个数据
            ResultShopPageBean.ListBean listBean = mList.get(i);
            mBean.setHotSellOne(listBean);
            //第二个数据
            if (temp < mList.size()) {
                ResultShopPageBean.ListBean listBean1 = mList.get(temp);
                mBean.setHotSellTwo(listBean1);
                i = temp;
            }
            //添加数据
            mData.add(mBean);
        }
    }
}
