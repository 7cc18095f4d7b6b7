/*
 * Binds the rows of an invited user's child list. One flag set from outside decides whether the
 * time column shows a divided amount or a creation time.
 */
package com.market.liwanjia.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.invate.InvatedBean;

import java.util.List;

public class InvatedChildrenQuickAdapter extends BaseQuickAdapter<InvatedBean.ResultBean.ChildrenBean, BaseViewHolder> {



    /**
     * Read only at bind time, so after setTypeRight the rows already on screen keep their old
     * content until they are rebound.
     */
    private boolean isRight;

    public void setTypeRight(boolean type){
        isRight = type;
    }
    public InvatedChildrenQuickAdapter(int layoutResId, @Nullable List<InvatedBean.ResultBean.ChildrenBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, InvatedBean.ResultBean.ChildrenBean item) {

        if(isRight){
            helper.getView(R.id.tv_xiaji).setVisibility(View.VISIBLE);
            // Appending "" converts the value to text for setText.
            helper.setText(R.id.invate_time,  item.getDivideAmount()+"");
        }else{
            helper.getView(R.id.tv_xiaji).setVisibility(View.GONE);
            helper.setText(R.id.invate_time,  item.getCreateTime()+"");
        }

        helper.setText(R.id.invate_name, item.getRealName()+"")
                .setText(R.id.invate_phone,  item.getMobile());


    }



}
