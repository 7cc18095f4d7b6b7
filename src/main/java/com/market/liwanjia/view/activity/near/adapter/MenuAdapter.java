/*
 * Draws a vertical text menu in which one row, given by selectItem, is highlighted. convert
 * compares each row's position with selectItem. The selected row gets black 16sp text on the
 * background color with a yellow marker strip; the other rows get grey text on a lighter
 * background with a white marker. setSelectItem only stores the index, so the owner must refresh
 * the adapter for the colors to change.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

/**
 * @desc 描述：超市右侧顶部菜单栏的Adapter
 */
public class MenuAdapter extends SuperBaseAdapter<String> {
    private List<String> list;

    /**
     * Index of the highlighted row; it starts at the first row.
     */
    private int selectItem = 0;

    private Context context;

    public MenuAdapter(Context context, List<String> data) {
        super(context, data);
        this.context = context;
    }


    @Override
    protected int getItemViewLayoutId(int position, String item) {
        return R.layout.item_menu;
    }


    @Override
    protected void convert(BaseViewHolder holder, String item, int position) {
        TextView textView = holder.getView(R.id.item_name);
        TextView textView2 = holder.getView(R.id.itme_color);
        if (position == selectItem) {//切换的时候进行颜色的切换
            textView.setBackgroundColor(0xffffffff);
            textView.setTextColor(context.getResources().getColor(R.color.black));
            textView.setBackgroundColor(context.getResources().getColor(R.color.background));
            textView.setTextSize(16f);
            textView2.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        } else {
            // Both views are recolored in each branch, so a recycled row loses the previous row's
            // highlight colors.
            textView2.setBackgroundColor(context.getResources().getColor(R.color.white));
            textView.setBackgroundColor(context.getResources().getColor(R.color.colorBackground));
            textView.setTextColor(context.getResources().getColor(R.color.grey_color2));
        }
        textView.setText(item);
    }


    public int getSelectItem() {
        return selectItem;
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
    }


    @Override
    public int getItemViewType(int position) {
        // Passes the base adapter's view type through unchanged.
        return super.getItemViewType(position);
    }

}
