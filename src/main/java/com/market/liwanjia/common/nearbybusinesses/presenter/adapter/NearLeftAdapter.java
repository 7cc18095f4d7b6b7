/*
 * Binds the left-hand classification list. Each row has a name TextView and a second TextView used
 * only as a colour bar. The row at selectItem shows black text at size 16 on the "background"
 * colour with a yellow bar. Every other row shows grey_color2 text at size 14 on colorBackground
 * with a white bar. setSelectItem moves the highlight and redraws every row.
 */
package com.market.liwanjia.common.nearbybusinesses.presenter.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.market.liwanjia.common.nearbybusinesses.presenter.entity.RequestNearLeftBean;
import com.market.liwanjia.newliwanjia.R;
import com.superrecycleview.superlibrary.adapter.BaseViewHolder;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import java.util.List;

public class NearLeftAdapter extends SuperBaseAdapter<RequestNearLeftBean.ListBean>{
   /**
    * Starts at 0, so the first category is highlighted before the user taps anything.
    */
   private int selectItem = 0;
   private Context context;

    public NearLeftAdapter(Context context, List<RequestNearLeftBean.ListBean> data) {
        super(context, data);
        this.context = context;
    }

    @Override
    protected int getItemViewLayoutId(int position, RequestNearLeftBean.ListBean item) {
        return R.layout.the_left_adapter;
    }

    @Override
    protected void convert(BaseViewHolder holder, RequestNearLeftBean.ListBean item, int position) {
        TextView txt = (TextView) holder.getView(R.id.item_cat_name);
        // This view carries no text here; its background colour alone marks the selected row.
        final TextView itme_color = (TextView) holder.getView(R.id.itme_color2);

        // Both branches set the background, text colours and size, so a recycled view does not carry
        // the previous row's look.
        if (position == selectItem) {
            txt.setBackgroundColor(Color.WHITE);
            txt.setTextColor(context.getResources().getColor(R.color.black));
            txt.setBackgroundColor(context.getResources().getColor(R.color.background));
            // The single-argument setTextSize takes scaled pixels (sp), so the selected row uses
            // 16sp against 14sp for the others.
            txt.setTextSize(16);
            itme_color.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else{
            itme_color.setBackgroundColor(context.getResources().getColor(R.color.white));

            txt.setBackgroundColor(context.getResources().getColor(R.color.colorBackground));
            txt.setTextColor(context.getResources().getColor(R.color.grey_color2));
            txt.setTextSize(14);

        }
        // The name is set after the branch because it does not depend on whether the row is
        // selected.
        txt.setText(item.getName());
    }

    public void setSelectItem(int selectItem) {
        // notifyDataSetChanged redraws every row, which clears the old highlight and draws the new
        // one in one pass.
        this.selectItem = selectItem;
        this.notifyDataSetChanged();
    }


}
