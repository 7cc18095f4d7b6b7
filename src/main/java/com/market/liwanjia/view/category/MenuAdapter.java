/*
 * Feeds a ListView of text titles and paints the row at the stored position differently from the
 * others. The caller passes a list of strings, moves the highlight with setSelectItem and then
 * refreshes the list; getView reads selectItem on each bind, so the colours follow whichever
 * position was stored last.
 */
package com.market.liwanjia.view.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.market.liwanjia.newliwanjia.R;

import java.util.List;

/**
 * 分类页左侧菜单（ListView）：选中的一行白底黑字、左边黄条，其余灰底灰字
 */
public class MenuAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept by reference, so changes to the caller's list show up on the next refresh; a null list
     * gives zero rows.
     */
    private final List<String> list;
    /**
     * 从 0 开始，setSelectItem 之前第一行是选中的
     */
    private int selectItem = 0;

    public MenuAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 只记录位置，调用方再 notifyDataSetChanged/notifyDataSetInvalidated 刷新
     */
    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; both branches below set every colour again,
        // so a reused row never keeps the highlight of the position it showed before.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, parent, false);
        }
        TextView textView = convertView.findViewById(R.id.item_name);
        TextView textView2 = convertView.findViewById(R.id.itme_color);
        if (position == selectItem) {//切换的时候进行颜色的切换
            textView.setTextColor(ContextCompat.getColor(context, R.color.black));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.background));
            textView2.setBackgroundColor(ContextCompat.getColor(context, R.color.yellow));
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.grey_color2));
            textView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground));
            textView2.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
        textView.setText(getItem(position));
        return convertView;
    }
}
