/*
 * Supplies grid cells for a category's subcategories, each showing a name and an icon loaded with
 * Glide. getView reuses a recycled cell when one is given. In that case it reads the child views
 * from the ViewHold stored in the cell's tag instead of searching the layout again.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.near.bean.SuperRightResultBean;

import java.util.List;

/**
 * 描述：首页展示gridview的适配器
 */
public class HomeItemAdapter extends BaseAdapter {

    private Context context;
    private List<SuperRightResultBean.ResultBean.ChildrenBean> foodDatas;

    public HomeItemAdapter(Context context, List<SuperRightResultBean.ResultBean.ChildrenBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;

    }


    @Override
    public int getCount() {
        // A null list counts as zero cells, so the grid shows nothing.
        return (foodDatas != null) ? foodDatas.size() : 0;
    }


    @Override
    public Object getItem(int position) {
        return foodDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read before the recycling check; the grid only asks for positions below getCount, so
        // foodDatas is non-null here.
        SuperRightResultBean.ResultBean.ChildrenBean goods = foodDatas.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            viewHold = new ViewHold();
            // Inflated without a parent, so the root layout parameters in the XML are not applied
            // against the grid.
            convertView = View.inflate(context, R.layout.item_home_category, null);
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            viewHold.iv_icon = (ImageView) convertView.findViewById(R.id.item_album);
            // The holder is stored in the tag so that later reuses of this cell skip findViewById.
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_name.setText(goods.getCategoryName());
        // Loads into the reused view, which replaces any image the cell showed for an earlier
        // position.
        Glide.with(context).load(goods.getIconRef()).into(viewHold.iv_icon);
        return convertView;
    }


    /**
     * Caches the two child views of one cell.
     */
    private static class ViewHold {
        private TextView tv_name;
        private ImageView iv_icon;
    }
}
