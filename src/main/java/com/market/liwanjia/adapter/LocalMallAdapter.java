/*
 * Binds one local-mall category cell, with its image loaded through Glide and its name shown
 * below.
 */
package com.market.liwanjia.adapter;

import android.widget.ImageView;

import cn.bertsir.zbar.R;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.entry.ClassifyListBean;

import java.util.List;

public class LocalMallAdapter extends BaseQuickAdapter<ClassifyListBean.ResultBean.ListBean, BaseViewHolder> {

    public LocalMallAdapter(int layoutResId, List<ClassifyListBean.ResultBean.ListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassifyListBean.ResultBean.ListBean bean) {
        // The image view id comes from the imported library R class, while the name id below is
        // taken from the app's own R.
        ImageView ivImage = helper.getView(R.id.image);
        // thumbnail(0.3f) first shows a copy at 30% size until the full image arrives.
        Glide.with(mContext)
                .load(bean.getImgUrl())
                .thumbnail(0.3f)
                .into(ivImage);
        helper.setText(com.market.liwanjia.newliwanjia.R.id.tvName, bean.getClassifyName());
    }

}
