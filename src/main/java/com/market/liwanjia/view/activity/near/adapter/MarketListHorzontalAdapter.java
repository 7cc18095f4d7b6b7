/*
 * Holds a list of MarketClassifyBean and offers count, item, id and view methods shaped like an
 * Android list adapter, though the class extends nothing. The inflater is built once from the
 * context in the constructor. getCount and getItem read the list directly, so the list must be
 * non-null and the position within range.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;

import java.util.List;

public class MarketListHorzontalAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MarketClassifyBean> list;

    public MarketListHorzontalAdapter(Context mContext, List<MarketClassifyBean> list) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
        this.list = list;
    }


    public int getCount() {
        return list.size();

    }


    public Object getItem(int position) {
        return list.get(position);
    }


    /**
     * The position doubles as the id.
     */
    public long getItemId(int position) {
        return position;
    }


    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        if (convertView == null) {

            convertView.setTag(null);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        return convertView;
    }


    private class ViewHolder {
        ImageView marketCat;
        TextView marketName;
    }
}
