/*
 * Binds one commission record row: masked phone, spend, divided amount, time and state, each
 * converted to text.
 */
package com.market.liwanjia.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.invate.InvatedRightBean;

import java.util.List;

public class InvatedQuickRightAdapter extends BaseQuickAdapter<InvatedRightBean.ResultBean.ListBean, BaseViewHolder> {


    private boolean isRight;

    public void setTypeRight(boolean type){
        isRight = type;
    }
    public InvatedQuickRightAdapter(int layoutResId, @Nullable List<InvatedRightBean.ResultBean.ListBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, InvatedRightBean.ResultBean.ListBean item) {
        String mobile = item.getMobile();
        // Same masking as in the invitee list: "12345678901" shows as "123****8901". A number
        // shorter than 7 characters makes substring throw.
        String phone = mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());

        // Appending "" turns each value into the text that setText needs.
        helper.setText(R.id.invate_phone,  phone+"" )
                .setText(R.id.invate_money_xiaofei,  item.getProuductAcount()+"")
                .setText(R.id.invate_money_fenyong,  item.getDivideAmount()+"")
                .setText(R.id.invate_time,  item.getCreateTime()+"")
                .setText(R.id.invate_status,  item.getState()+"");

    }



}
