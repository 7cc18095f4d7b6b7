/*
 * Shows one area list for a picker tab and moves the user from one level to the next. A click on a
 * level-1 or level-2 item writes its name and code into the shared HistoryChangeCity, titles the
 * current tab, switches to the next tab and asks the fragment at index 1 or 2 to load. A level-3
 * click submits the name through CityChangeRequest, and addCityRequest saves the answer with
 * PublicMethod and closes the activity. The owning fragment sets the fragment list and the history
 * object before it requests data.
 */
package com.market.liwanjia.common.hplocation.holder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.market.liwanjia.base.BaseHolder;
import com.market.liwanjia.common.hplocation.CityChangeActivity;
import com.market.liwanjia.common.hplocation.fragments.CityFragment;
import com.market.liwanjia.common.hplocation.fragments.CountyFragment;
import com.market.liwanjia.common.hplocation.presenter.adapter.MyListAdapter;
import com.market.liwanjia.common.hplocation.presenter.entity.AddCityResponse;
import com.market.liwanjia.common.hplocation.presenter.entity.HistoryChangeCity;
import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;
import com.market.liwanjia.common.hplocation.request.CityChangeRequest;
import com.market.liwanjia.common.hplocation.request.callback.AddCityListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityFragmentHolder extends BaseHolder<List<SortCityDataBean>> implements AdapterView.OnItemClickListener, AddCityListener {
    private CityChangeActivity activity;
    private ListView lv;
    private MyListAdapter adapter;
    /**
     * Must hold a CityFragment at index 1 and a CountyFragment at index 2, because the casts in
     * onItemClick throw otherwise.
     */
    private ArrayList<Fragment> mFragments;

    /**
     * 创建holder
     * @param activity 该holder所属activitiy
     * @param parentView 要添加到的view的父布局
     */
    public CityFragmentHolder(Activity activity, ViewGroup parentView, CommonTabLayout cityTabLayout){
        super(activity, parentView);
        // The cast means the hosting activity must be a CityChangeActivity, or a
        // ClassCastException is thrown.
        this.activity = (CityChangeActivity) activity;
        this.layout = cityTabLayout;

    }

    @Override
    protected View initView(Activity activity, ViewGroup parentView) {
        View view = LayoutInflater.from(activity).inflate(R.layout.fr_location, null);
        lv = (ListView) view.findViewById(R.id.ll_list_view);
        adapter = new MyListAdapter(activity);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        return view;
    }

    private CommonTabLayout layout;

    public void setFragments(ArrayList<Fragment> fragments){
        this.mFragments = fragments;
    }

    /**
     * The same object passes from tab to tab, so the names and code written in onItemClick are
     * what the next fragment's request reads.
     */
    private HistoryChangeCity mHistoryMsg;

    public void setHistoryMsg(HistoryChangeCity historyMsg){
        this.mHistoryMsg = historyMsg;
    }

    /**
     * fragment传入数据,刷新框架
     * @param activity
     * @param data
     */
    @Override
    public void refreshView(Activity activity, List<SortCityDataBean> data) {
        adapter.setData(data);
    }


    /**
     * 选中城市,更新UI
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // True only for level 3, the one case that submits the choice to the server.
        boolean isChose;
        //点击一次城市
        SortCityDataBean dataBean = adapter.getItem(position);
        Logs.w(dataBean.getAreaLevel());
        Logs.w(dataBean.getName());
        Logs.w(dataBean.getCode());
        // Each case writes into mHistoryMsg before it calls the next fragment, because that
        // fragment's updateData reads those values to build its request; e.g. picking a level-1
        // item with code X stores X as city code, and CityFragment then queries with X.
        switch (dataBean.getAreaLevel()){
            case 1://选择省份
                isChose = false;
                layout.getTitleView(0).setText(dataBean.getName());//设置标题
                mHistoryMsg.setHistoryShen(dataBean.getName());//保存历史
                mHistoryMsg.setCityCode(dataBean.getCode());//保存历史
                layout.setCurrentTab(1);//当前页
                CityFragment fragment = ((CityFragment)mFragments.get(1));
                fragment.updateData(mHistoryMsg, mFragments, false);
                break;
            case 2://选择地市
                isChose = false;
                layout.getTitleView(1).setText(dataBean.getName());//设置标题
                mHistoryMsg.setHistoryShi(dataBean.getName());//保存历史
                mHistoryMsg.setCityCode(dataBean.getCode());//保存历史
                layout.setCurrentTab(2);//当前页
                CountyFragment countyFragment = ((CountyFragment)mFragments.get(2));
                countyFragment.updateData(mHistoryMsg, mFragments, false);
                break;
            case 3:
                isChose = true;
                activity.showLoading();
                layout.getTitleView(2).setText(dataBean.getName());//设置标题
                mHistoryMsg.setHistoryXian(dataBean.getName());//保存历史
                mHistoryMsg.setCityCode(dataBean.getCode());//保存历史
                break;
            // Items at any other level only get their selection marked below.
            default:
                isChose = false;
                break;
        }

        //选中区县后提交所选地址
        if (isChose) {
            new CityChangeRequest().updateAddAppAreaDetail(dataBean.getName(), this);
        }


        //改变所选的项
        changeListState(position);
    }

    @Override
    public void addCityRequest(int error, AddCityResponse.ResultBean result) {
        if (error == 0) {
            //服务器响应修改地址成功,更改Local数据
            String locationCode = result.getCountyAreaCode();//local定位地址
            String areaCode = result.getCountyAreaCode();//服务器出勤地址
            String provinceName = result.getProvince();//省
            String cityName = result.getCity();//市
            String areaName = result.getCounty();//区
            // The names are joined with no separator, e.g. "A", "B" and "C" give "ABC".
            String address = provinceName + cityName + areaName;//详细位置
            String latitude = result.getLat();//纬度
            String longitude = result.getLng();//经度
            //保存城市信息
            PublicMethod.addLocationData(locationCode, areaCode, address, latitude, longitude, areaName, cityName, provinceName);

            //关闭loading,关闭改变城市activity
            activity.closeLoading();
            // The picker closes only on success; on an error only the loading view is closed, so
            // the user can pick again.
            activity.finish();
        }else{
            activity.closeLoading();
        }
    }

    /**
     * 改变列表状态
     * @param position
     */
    private void changeListState(int position) {
        // Marks only the clicked entry as changed, then swaps it with the first entry, e.g.
        // clicking index 3 of [a, b, c, d] gives [d, b, c, a]; clicking index 0 keeps the order.
        List<SortCityDataBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            SortCityDataBean dataBean = list.get(i);
            if (position == i) {
                dataBean.setChange(true);
            } else {
                dataBean.setChange(false);
            }
        }
        Collections.swap(list, 0, position);
        adapter.notifyDataSetChanged();
    }
}
