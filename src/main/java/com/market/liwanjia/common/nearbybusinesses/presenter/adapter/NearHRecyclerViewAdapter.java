/*
 * Binds first-level classification items into rows that show the item's name and an underline
 * view. The row at the selected position gets the color_F4A100 text colour with a visible
 * underline, and every other row gets color_333 with the underline hidden. Selection is kept as a
 * position index, and setSelectItem moves it and redraws all rows.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.adapter;

import android.content.Context;
import android.view.View;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.view.activity.near.bean.MarketClassifyBean;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NearHRecyclerViewAdapter extends SuperBaseAdapter<MarketClassifyBean.ResultBean> {

    private Context context;
    /**
     * Position of the highlighted row. It defaults to 0, so the first row is highlighted until
     * setSelectItem is called. An index outside the list highlights no row.
     */
    private int selectItem;

    public NearHRecyclerViewAdapter(Context context, List<MarketClassifyBean.ResultBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, MarketClassifyBean.ResultBean item, int position) {
        holder.setText(R.id.tv_near_item_h_adapter_title,item.getName());

        View view = holder.getView(R.id.v_near_item_h_adapter_line);

        // Both branches set the colour and the visibility, so a recycled row never keeps an old
        // highlight. INVISIBLE keeps the line's space, so row heights stay the same whether
        // selected or not.
        if (selectItem == position){
            holder.setTextColor(R.id.tv_near_item_h_adapter_title, MyUIUtils.getColor(R.color.color_F4A100));
            view.setVisibility(View.VISIBLE);
        }else {
            holder.setTextColor(R.id.tv_near_item_h_adapter_title,MyUIUtils.getColor(R.color.color_333));
            view.setVisibility(View.INVISIBLE);
        }
    }

    public void setSelectItem(int selectItem) {
        this.selectItem = selectItem;
        // A full refresh is needed because both the previously selected row and the newly selected
        // row must be redrawn.
        notifyDataSetChanged();
    }

    @Override
    protected int getItemViewLayoutId(int position, MarketClassifyBean.ResultBean item) {
        return R.layout.near_item_adapter;
    }
}
