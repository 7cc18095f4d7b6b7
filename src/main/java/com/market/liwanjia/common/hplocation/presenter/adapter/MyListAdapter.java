/*
 * Backs a ListView of administrative areas with a list that the adapter owns. setData replaces the
 * list's contents, and getData exposes the same list for edits in place. getView reuses a recycled
 * row when one is given, fills in the name and picks the accent or normal colour from each bean's
 * selection flag.
 */
package com.market.liwanjia.common.hplocation.presenter.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.market.liwanjia.common.hplocation.presenter.entity.SortCityDataBean;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.MyUIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 省/市/区县列表：每行显示名称，选中的一行（isChange）用主题色
 */
public class MyListAdapter extends BaseAdapter {
    private final Activity mActivity;
    /**
     * Never reassigned, only cleared and refilled, so a reference handed out by getData stays
     * valid across setData calls.
     */
    private final List<SortCityDataBean> mData = new ArrayList<>();

    public MyListAdapter(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * 替换数据并刷新；null 表示没有数据
     */
    public void setData(List<SortCityDataBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * 当前显示的列表本身（调用方可以直接改动后 notifyDataSetChanged）
     */
    public List<SortCityDataBean> getData() {
        return mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public SortCityDataBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows before it are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given. The name view is looked up on every call
        // because no holder is cached.
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_city_list, parent, false);
        }
        TextView nameTV = convertView.findViewById(R.id.tv_city_name);
        SortCityDataBean bean = getItem(position);
        nameTV.setText(bean.getName());
        // Both branches set a colour, which matters for recycled rows: a row once highlighted
        // would otherwise keep the accent colour.
        nameTV.setTextColor(MyUIUtils.getColor(bean.isChange() ? R.color.color_F4A100 : R.color.color_333));
        return convertView;
    }
}
