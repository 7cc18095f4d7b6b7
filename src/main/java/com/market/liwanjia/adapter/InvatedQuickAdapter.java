/*
 * Binds the top-level invitee list, where each row holds its own nested list of children. convert
 * masks the phone number, shows the child count, and gives the row a checkbox that expands or
 * collapses the nested RecyclerView. On every bind, initChildren then builds a fresh
 * InvatedChildrenQuickAdapter for that nested list and passes on the same isRight flag.
 */
package com.market.liwanjia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.invate.InvatedBean;

import java.util.List;

public class InvatedQuickAdapter extends BaseQuickAdapter<InvatedBean.ResultBean, BaseViewHolder> {



    private boolean isRight;

    public void setTypeRight(boolean type){
        isRight = type;
    }
    public InvatedQuickAdapter(int layoutResId, @Nullable List<InvatedBean.ResultBean> data) {
        super(layoutResId, data);

    }


    @Override
    protected void convert(BaseViewHolder helper, InvatedBean.ResultBean item) {

        helper.setText(R.id.invate_name, item.getRealName()+"")
                .setText(R.id.invate_time,  item.getCreateTime()+"");
        String mobile = item.getMobile();
        // Keeps the first three characters and everything from index 7 on, so "12345678901"
        // becomes "123****8901". The number must have at least 7 characters, or substring throws.
        String phone = mobile.substring(0,3)+"****"+mobile.substring(7,mobile.length());

        helper.setText(R.id.invate_phone,  phone+"" +"("+item.getChildren().size()+")");

        CheckBox check = helper.getView(com.qd.testcodeobfuscation.R.id.check);
        // The checkbox appears only when the row has children. getChildren must not return null,
        // because size is called on it here and on the line above.
        if(item.getChildren().size()==0){
            check.setVisibility(View.GONE);
        }else{
            check.setVisibility(View.VISIBLE);
        }
        check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    helper.getView(R.id.recycler_children).setVisibility(View.VISIBLE);
                }else{
                    helper.getView(R.id.recycler_children).setVisibility(View.GONE);
                }

            }
        });

        initChildren(helper.getView(R.id.recycler_children),item.getChildren());
    }

    /**
     * Takes isRight as it is at bind time, so setTypeRight must be called before binding for the
     * nested rows to match.
     */
    public void initChildren(RecyclerView recyclerView, List<InvatedBean.ResultBean.ChildrenBean> beans){
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        InvatedChildrenQuickAdapter quickAdapter = new InvatedChildrenQuickAdapter(R.layout.invate_tips_item_children,beans);
        quickAdapter.setTypeRight(isRight);
        recyclerView.setAdapter(quickAdapter);
    }


}
