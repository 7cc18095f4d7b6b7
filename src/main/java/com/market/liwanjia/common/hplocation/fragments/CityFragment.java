/*
 * Loads and shows the areas that sit under a chosen level-1 item, with a loading overlay while the
 * request runs. onCreateView builds a CityFragmentHolder that owns the list. updateData gives the
 * holder the shared HistoryChangeCity and the fragment list, then starts a CityChangeRequest with
 * this fragment as listener, and changeCityRequest fills the holder with the answer. holder and
 * loadingLayout exist only after onCreateView, so updateData must not run before the view is
 * created.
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
import com.market.liwanjia.common.hplocation.presenter.entity.AredCodeByNameRequest;
import com.market.liwanjia.common.hplocation.presenter.entity.HistoryChangeCity;
import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;
import com.market.liwanjia.common.hplocation.request.CityChangeRequest;
import com.market.liwanjia.common.hplocation.request.callback.ChangeCityListener;
import com.market.liwanjia.newliwanjia.R;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

public class CityFragment extends Fragment implements ChangeCityListener{

    private LinearLayout rootLayout;

    private RelativeLayout loadingLayout;
    private CityFragmentHolder holder;
    private CommonTabLayout layout;

    /**
     * The tab layout is kept in a field and handed to the holder, which uses it to set tab titles
     * and switch tabs.
     */
    public static CityFragment getInstance(CommonTabLayout layout){
        CityFragment fragment = new CityFragment();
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
        // Shown before either request and hidden again in changeCityRequest once the answer comes
        // back.
        loadingLayout.setVisibility(View.VISIBLE);

        // When returning, the areas are looked up by name, at level "2" with the HistoryShen name
        // as full name; otherwise they are looked up by the stored city code.
        if (isBackPress){//按名称查询下级地区
            AredCodeByNameRequest entity = new AredCodeByNameRequest();
            entity.setWaitAreaLevel("2");
            entity.setFullName(histroyMsg.getHistoryShen());
            new CityChangeRequest().getNextAreaCodeByName(histroyMsg.getHistoryShi(), entity, this);
        }else {
            new CityChangeRequest().getNextAreaCode(histroyMsg.getHistoryShi(), histroyMsg.getCityCode(), this);
        }
    }

    @Override
    public void changeCityRequest(int error, List<SortCityDataBean> data) {
        loadingLayout.setVisibility(View.GONE);
        // Only error 0 with at least one entry passes the list on; a non-zero error, a null list
        // or an empty list all pass null, e.g. error 0 with an empty list still gives
        // setData(null).
        if (error == 0 && data != null && data.size() > 0) {
            holder.setData(data);
        } else {
            holder.setData(null);
        }
    }
}
