/*
 * Shows the top-level area list, with a loading overlay while a request runs. onCreateView builds
 * a CityFragmentHolder that owns the list. updateData hands the holder the shared
 * HistoryChangeCity and the fragment list, and then either fetches a new list or, when returning,
 * keeps the one already shown. changeCityRequest receives the answer and fills the holder.
 * updateData must run only after onCreateView, since it uses the holder and the overlay.
 */
package com.market.liwanjia.common.hplocation.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.market.liwanjia.common.hplocation.holder.CityFragmentHolder;
import com.market.liwanjia.common.hplocation.presenter.entity.HistoryChangeCity;
import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;
import com.market.liwanjia.common.hplocation.request.CityChangeRequest;
import com.market.liwanjia.common.hplocation.request.callback.ChangeCityListener;
import com.market.liwanjia.newliwanjia.R;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFragment extends Fragment implements ChangeCityListener{

    private LinearLayout rootLayout;

    private RelativeLayout loadingLayout;
    private CityFragmentHolder holder;
    private CommonTabLayout layout;

    /**
     * The tab layout is kept in a field and handed to the holder for tab titles and tab switching.
     */
    public static ProvinceFragment getInstance(CommonTabLayout layout){
        ProvinceFragment fragment = new ProvinceFragment();
        fragment.layout = layout;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fr_city_change_layout, null);

        rootLayout = (LinearLayout) view.findViewById(R.id.ll_city_layout);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.rl_loading_progress);

        holder = new CityFragmentHolder(getActivity(), rootLayout, layout);
        rootLayout.addView(holder.getRootView());
        return view;
    }

    public void updateData(HistoryChangeCity histroyMsg, ArrayList<Fragment> fragments, boolean isBackPress) {
        holder.setFragments(fragments);
        holder.setHistoryMsg(histroyMsg);
        loadingLayout.setVisibility(View.VISIBLE);

        // When returning, no request is made, so the overlay shown just above is hidden at once
        // and the holder keeps the list it already has.
        if (isBackPress){//省级列表不重新请求
            loadingLayout.setVisibility(View.GONE);
        }else {
            // Otherwise the list is fetched with the HistoryShen value and the stored city code.
            new CityChangeRequest().getNextAreaCode(histroyMsg.getHistoryShen(), histroyMsg.getCityCode(), this);
        }
    }

    @Override
    public void changeCityRequest(int error, List<SortCityDataBean> data) {
        loadingLayout.setVisibility(View.GONE);
        // Only error 0 with at least one entry passes the list on; any other answer passes null.
        if (error == 0 && data != null && data.size() > 0) {
            holder.setData(data);
        } else {
            holder.setData(null);
        }
    }
}
