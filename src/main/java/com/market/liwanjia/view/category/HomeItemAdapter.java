/*
 * Adapter for the grid inside one section. Each cell shows a child category's title and loads its
 * icon from the item's image URL. Cells are recycled through a tag holder, and a null list yields
 * no cells.
 */
package com.market.liwanjia.view.category;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;

import java.util.List;

public class HomeItemAdapter extends BaseAdapter {

    private Context context;
    private List<CategoryBean.DataBean.DataListBean> foodDatas;

    public HomeItemAdapter(Context context, List<CategoryBean.DataBean.DataListBean> foodDatas) {
        this.context = context;
        this.foodDatas = foodDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as zero cells, so a section without children shows an empty grid.
        return foodDatas != null ? foodDatas.size() : 0;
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
        CategoryBean.DataBean.DataListBean foodData = foodDatas.get(position);
        ViewHold viewHold = null;
        if (convertView == null) {
            // A new cell is inflated only when there is no recycled view to reuse.
            convertView = View.inflate(context, R.layout.item_left_category, null);
            viewHold = new ViewHold();
            viewHold.tv_name = (TextView) convertView.findViewById(R.id.item_home_name);
            viewHold.iv_icon = (ImageView) convertView.findViewById(R.id.item_album);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        viewHold.tv_name.setText(foodData.getTitle());
        //加载图片
        Uri uri = Uri.parse(foodData.getImgURL());
        // Setting the image on a recycled cell replaces the image the cell showed before.
        viewHold.iv_icon.setImageURI(uri);
        return convertView;
    }

    /**
     * Holds a cell's name and icon views and is stored as the cell's tag.
     */
    private static class ViewHold {
        private TextView tv_name;
        private ImageView iv_icon;
    }
}
