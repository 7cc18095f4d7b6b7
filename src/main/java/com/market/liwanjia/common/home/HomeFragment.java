/*
 * Builds the home screen, with a header, banner and grid block at the top, each filled by its own
 * holder, above a paged list of hot items inside a pull-to-refresh layout. HomeMar fetches the
 * data and reports each piece back through the HomePageDataListener methods, which bind the
 * holders or replace the list. The fragment keeps mHotPageNum and mList between requests, so
 * load-more asks for the next page and passes the current list along. It listens for
 * address-change events on EventBus between onActivityCreated and onDestroy, and recolours the
 * status bar as it is shown or hidden.
 */
package com.market.liwanjia.common.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.market.liwanjia.common.home.presenter.HomeMar;
import com.market.liwanjia.common.home.presenter.adapter.HomePageRecyclerViewAdapter;
import com.market.liwanjia.common.home.presenter.entity.HomePageBannerBean;
import com.market.liwanjia.common.home.presenter.entity.HomePageBean;
import com.market.liwanjia.common.home.presenter.holder.HomePageBannerHolder;
import com.market.liwanjia.common.home.presenter.holder.HomePageSudokuHolder;
import com.market.liwanjia.common.home.presenter.holder.HomePageTopHolder;
import com.market.liwanjia.common.home.presenter.request.callback.HomePageDataListener;
import com.market.liwanjia.event.AddressChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.StatusBarUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */
public class HomeFragment extends Fragment implements HomePageDataListener{

    private SmartRefreshLayout refreshLayout;
    private ConsecutiveScrollerLayout scrollerLayout;
    private LinearLayout headLayout,bannerLayout,sudokuLayout;
    private RecyclerView recyclerView;
    private HomePageRecyclerViewAdapter mAdapter;

    /**
     * Handed to HomeMar on every request and replaced by the list returned in
     * requestHomePageHotData; onRefresh clears it before asking for page 1.
     */
    private List<HomePageBean> mList;
    /**
     * Last hot-list page number reported back; load-more requests this plus one, so after page 3
     * arrives the next request is for page 4.
     */
    private int mHotPageNum;
    private HomeMar mMar;

    private HomePageTopHolder mHeadHolder;
    private HomePageBannerHolder mBannerHolder;
    private HomePageSudokuHolder mSudokuHolder;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_home_layout, container, false);
        refreshLayout = view.findViewById(R.id.hpf_refreshLayout);
        scrollerLayout = view.findViewById(R.id.hpf_scrollerLayout);
        headLayout = view.findViewById(R.id.hpf_top);
        bannerLayout = view.findViewById(R.id.hpf_banner);
        sudokuLayout = view.findViewById(R.id.hpf_sudoku);
        recyclerView = view.findViewById(R.id.hpf_recyclerView);
        // Each holder creates its own view, which is added into its placeholder layout below; the
        // holders get their data later through the listener callbacks.
        mHeadHolder = new HomePageTopHolder(getActivity(),headLayout);
        mBannerHolder = new HomePageBannerHolder(getActivity(),headLayout);
        mSudokuHolder = new HomePageSudokuHolder(getActivity(),headLayout);
        headLayout.addView(mHeadHolder.getView());
        bannerLayout.addView(mBannerHolder.getView());
        sudokuLayout.addView(mSudokuHolder.getView());
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils.setColor(getActivity(), MyUIUtils.getColor(R.color.color_F4A100));
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        mMar = HomeMar.getInstance();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        setRefreshAndLoad();
        // Created before the first request, which receives it; requestHomePageHotData may later
        // swap in the list it is given.
        mList = new ArrayList<>();
        // The adapter starts with no data; requestHomePageHotData fills it through setData.
        mAdapter = new HomePageRecyclerViewAdapter(getActivity(),null);
        recyclerView.setAdapter(mAdapter);
        // First load is a refresh (true) of page 1, the same call that pull-to-refresh makes.
        mMar.requestHomeDataNew(true,1,mList,this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Resets the status bar to white while hidden and restores the home colour when shown
        // again.
        if(hidden){
            StatusBarUtils.setColor(getActivity(), MyUIUtils.getColor(R.color.color_fff));
        }else{
            StatusBarUtils.setColor(getActivity(), MyUIUtils.getColor(R.color.color_F4A100));
        }
    }

    /**------------------------------------数据请求回调---------------------------------------*/

    @Override
    public void requestHomeMessageNum(boolean isSuccess, int num) {
        mHeadHolder.bindView(num);
    }

    @Override
    public void requestHomePageBanner(boolean isSuccess, HomePageBannerBean bean) {
        mBannerHolder.bindView(bean);
    }

    @Override
    public void requestHomePageMyJobNum(boolean isSuccess, int num) {
        mSudokuHolder.bindView(num);
    }

    @Override
    public void requestHomePageHotData(boolean isRefresh, int resultCode,int hotPageNum, List<HomePageBean> list) {
        // The returned list becomes mList, so later load-more and refresh calls pass this same
        // instance back to HomeMar.
        mHotPageNum = hotPageNum;
        mList = list;
        // A refresh closes the header animation, and a load-more closes the footer animation.
        if (isRefresh){
            refreshLayout.finishRefresh();
            refreshLayout.setEnableLoadMore(true);
        }else {
            refreshLayout.finishLoadMore(true);
        }
        // resultCode comes from HomeControl: load-more is switched off once an empty page (2)
        // arrives; only a refresh switches it back on.
        if (resultCode == 2){
            refreshLayout.setEnableLoadMore(false);
        }
        mAdapter.setData(mList);
    }

    /**------------------------------------下拉刷新模块---------------------------------------*/

    private void setRefreshAndLoad(){
        refreshLayout.setOnMultiListener(new SimpleMultiListener() {
            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {
                // Keeps sticky children of the scroller offset by the footer's drag distance, so
                // they move with the content while the load-more footer is pulled.
                scrollerLayout.setStickyOffset(offset);
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing first means the page-1 request receives an empty list rather than the
                // old items.
                mList.clear();
                mMar.requestHomeDataNew(true,1,mList,HomeFragment.this);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Asks for the page after the last one reported and passes the current list along;
                // with mHotPageNum at 2, this requests page 3.
                mMar.requestHomeDataNew(false,mHotPageNum+1,mList,HomeFragment.this);
            }
        });
    }

    /**------------------------------------位置刷新模块---------------------------------------*/
    /**监听地址变更*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addressChangeEvent(AddressChangeEvent event){
        // Null events are ignored; any non-null event tells the header holder to change its
        // address.
        if(event!=null){
            mHeadHolder.changeAddress();
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy, so no event is delivered to a fragment that is
        // being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
