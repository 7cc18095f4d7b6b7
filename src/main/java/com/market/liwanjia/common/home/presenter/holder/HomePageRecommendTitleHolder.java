package com.market.liwanjia.common.home.presenter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.RusherHolder;

/**
 * 列表 首页推荐标题
 */

public class HomePageRecommendTitleHolder implements RusherHolder<HomePageBean> {

    private Context mContext;
    private View mRootView;
    /**
     * Inflates the title layout once, with attachToRoot false, so the list adds the view itself.
     */
    public HomePageRecommendTitleHolder(Context context, ViewGroup parent){
        this.mContext = context;
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.holder_fragment_new_homepage_recommend_title,parent,false);

    }


    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindView(HomePageBean homePageBean) {


    }

}
