/*
 * Renders label choices. Each row shows the label's name and gets a selected or plain gray border,
 * depending on its flag. The adapter reports at most ten rows no matter how many labels it holds.
 */
package com.market.liwanjia.view.activity.address;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.activity.address.entry.LableBean;

import java.util.List;

public class LableAdapter extends BaseQuickAdapter<LableBean.ResultBean, BaseViewHolder> {
    public LableAdapter(int layoutResId, List<LableBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LableBean.ResultBean item) {
        helper.setText(R.id.lable_tv,item.getLabelName());
        // A true flag picks the selected border, and false picks the plain one, so changing a flag
        // shows only after that row is bound again.
        if(item.getFlag()){
            helper.setBackgroundRes(R.id.lable_tv,R.drawable.shape_gray_select_border);
        }else{
            helper.setBackgroundRes(R.id.lable_tv,R.drawable.shape_gray_border);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 15 labels show the first 10, while 7 labels show all 7. Entries past the
        // tenth stay in the data but are never bound.
        if(getData().size() > 10 )return 10;
        return getData().size();
    }
}
