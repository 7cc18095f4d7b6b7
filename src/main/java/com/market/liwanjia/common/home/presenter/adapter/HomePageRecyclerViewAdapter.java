/*
 * Shows the home screen's HomePageBean list in a RecyclerView, using each bean's type code as the
 * view type to pick a RusherHolder that builds and fills the row view. The RecyclerView ViewHolder
 * only wraps that RusherHolder and forwards binding to it, so the adapter itself knows nothing
 * about row contents.
 */
package com.market.liwanjia.common.home.presenter.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.common.home.presenter.holder.HomePageRecommendHolder;
import com.market.liwanjia.common.home.presenter.holder.HomePageRecommendNoDataHolder;
import com.market.liwanjia.common.home.presenter.holder.HomePageRecommendTitleHolder;
import com.market.liwanjia.view.RusherHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页recycler view适配器
 */

public class HomePageRecyclerViewAdapter extends RecyclerView.Adapter<HomePageRecyclerViewAdapter.HomePageRecyclerViewHolder> {
    //界面对象
    private Activity mActivity;
    //数据数组
    private List<HomePageBean> mData;

    public HomePageRecyclerViewAdapter(Activity activity,List<HomePageBean> data) {
        mActivity = activity;
        // The caller's list is kept, not copied, so this adapter and its caller work on the same
        // list object.
        if (data != null)mData = data;
        else mData = new ArrayList<>();
    }

    public void setData(List<HomePageBean> data) {
        // A null argument leaves the current rows as they are. Otherwise the rows are replaced in
        // place, which also changes the list passed to the constructor, and the whole view is
        // redrawn.
        if (data == null) return;
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        HomePageBean bean = mData.get(position);
        return bean.getTypeCode();
    }

    @Override
    public HomePageRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RusherHolder<HomePageBean> holder = null;
        switch (viewType) {
            // The type codes match what HomeControl adds: 4 for the recommend title, 5 for a row
            // of up to two products, and 6 for the no-data placeholder.
            case 5://推荐ku
                holder = new HomePageRecommendHolder(mActivity, parent);
                break;
            case 4://推荐title
                holder = new HomePageRecommendTitleHolder(mActivity, parent);
                break;
            case 6://推荐无数据
                holder = new HomePageRecommendNoDataHolder(mActivity, parent);
                break;
        }

        return new HomePageRecyclerViewHolder(holder.getView(),holder);
    }

    @Override
    public void onBindViewHolder(HomePageRecyclerViewHolder holder, int position) {
        HomePageBean item = mData.get(position);
        holder.bindView(item);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public HomePageBean getItem(int position) {
        // Returns null instead of throwing for an out-of-range position, for example -1 or
        // getItemCount().
        if (position < 0 || position >= getItemCount()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    public static class HomePageRecyclerViewHolder extends RecyclerView.ViewHolder {
        //viewholder
        private RusherHolder<HomePageBean> rusherHolder;

        public RusherHolder<HomePageBean> getRusherHolder() {
            return rusherHolder;
        }
        public void setRusherHolder(RusherHolder<HomePageBean> rusherHolder) {
            this.rusherHolder = rusherHolder;
        }

        private HomePageRecyclerViewHolder(View itemView,RusherHolder<HomePageBean> holder) {
            super(itemView);
            this.rusherHolder = holder;
        }

        private void bindView(HomePageBean bean) {
            // Binding is skipped when no RusherHolder is set.
            if (rusherHolder != null)  rusherHolder.bindView(bean);
        }
    }
}
