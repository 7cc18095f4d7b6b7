/*
 * Binds each saved address row: contact name, phone, area address and tag, with delete and edit
 * clicks routed out and a default badge.
 */
package com.market.liwanjia.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.entry.Address;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<Address.ListBean, BaseViewHolder> {

    private int type = 0;

    public AddressAdapter(int layoutResId, @Nullable List<Address.ListBean> data) {
        super(layoutResId, data);
    }


    /**
     * Clicks on delete and edit go to the adapter's item child click listener. Appending "" shows
     * a null label name as "null".
     */
    @Override
    protected void convert(BaseViewHolder helper, Address.ListBean item) {
        helper.setText(R.id.item_tv_name, item.getContactName())
                .setText(R.id.item_tv_number, item.getContactTell())
                .setText(R.id.item_tv_address, item.getAreaAddress())
                .setText(R.id.item_tv_beizhu, item.getTagName()+"");
        helper.addOnClickListener(R.id.item_ed_del);
        helper.addOnClickListener(R.id.item_tv_edit);
        // The badge shows only when the default flag is exactly "1". Any other value hides it,
        // which also resets a reused row that last showed a default address.
        helper.getView(R.id.tv_moren).setVisibility(item.getDefaultFlag().equals("1")?View.VISIBLE:View.GONE);

    }


}
