/*
 * Adapter for the right-hand category list. Each row shows one section's title and a full-height
 * grid of that section's items, filled by a new HomeItemAdapter on every bind. It reads the list
 * it was given directly, so the activity's clear-and-refill shows up once notifyDataSetChanged is
 * called.
 */
package com.market.liwanjia.view.category;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.GridViewForScrollView;

import java.util.List;

public class CategoryRightAdapter extends BaseAdapter {

    private Context context ;
    private List<CategoryBean.DataBean> foodDatas;

    public CategoryRightAdapter(Context context,List<CategoryBean.DataBean> foodDatas){
        this.context = context ;
        this.foodDatas  = foodDatas;
    }

    @Override
    public int getCount() {
        return foodDatas != null ? foodDatas.size() : 10;
    }

    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // position indexes the shared section list, which the activity keeps aligned with the
        // menu.
        CategoryBean.DataBean foodData = foodDatas.get(position);
        List<CategoryBean.DataBean.DataListBean> dataList = foodData.getDataList();

        ViewHold viewHold = null;
        // Rows are recycled through the ViewHold tag, so each row layout is inflated once and its
        // lookups are not repeated.
        if (convertView == null){
            convertView = View.inflate(context, R.layout.item_right_category,null);
            viewHold = new ViewHold();
            // The grid is the full-height kind, so a whole section lays out inside one list row
            // while the outer list does the scrolling.
            viewHold.gridView = (GridViewForScrollView) convertView.findViewById(R.id.gridView);
            viewHold.blank=(TextView)convertView.findViewById(com.qd.testcodeobfuscation.R.id.blank);
            convertView.setTag(viewHold);
        }else {
            viewHold = (ViewHold) convertView.getTag();
        }

        // A new adapter on each bind, since a recycled row may have been showing another section's
        // items.
        HomeItemAdapter homeItemAdapter = new HomeItemAdapter(context,dataList);
        viewHold.blank.setText(foodData.getModuleTitle());
        viewHold.gridView.setAdapter(homeItemAdapter) ;

        return convertView;
    }

    /**
     * Holds a row's grid and title views and is stored as the row's tag.
     */
    private static class ViewHold {
        private GridViewForScrollView gridView;
        private TextView blank;
    }
}
