/*
 * Shows one list row per area result, filling only its name text.
 */
package com.market.liwanjia.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.entry.MyAddressEntry;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<MyAddressEntry.ResultBean, BaseViewHolder> {


    /**
     * The layout passed in must contain item_area_name, the one view this adapter fills.
     */
    public AreaAdapter(int layoutResId, @Nullable List<MyAddressEntry.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAddressEntry.ResultBean item) {
        helper.setText(R.id.item_area_name,item.getName());

    }

}
