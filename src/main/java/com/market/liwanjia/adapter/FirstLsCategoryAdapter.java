/*
 * Binds one category cell: it loads the icon with Glide, sets the name, and colors the name to
 * mark the selected category.
 */
package com.market.liwanjia.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.entry.FirstLsCategoryBean;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

/**
 * <p>
 *     首页顶部一级分类
 * </p>
 */
public class FirstLsCategoryAdapter extends BaseQuickAdapter<FirstLsCategoryBean.ResultBean, BaseViewHolder> {
    public FirstLsCategoryAdapter(int layoutResId, List<FirstLsCategoryBean.ResultBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, FirstLsCategoryBean.ResultBean bean) {
        ImageView ivImage = helper.getView(R.id.ivImage);
        // thumbnail(0.3f) shows a copy at 30% of full size while the full image loads.
        Glide.with(mContext)
                .load(bean.getIconRef())
                .thumbnail(0.3f)
                .into(ivImage);
        helper.setText(R.id.tvName,bean.getCategoryName());
        // isOn chooses the highlight color resource. Every other cell is reset to the default
        // color, which also clears a highlight left on a recycled cell.
        helper.setTextColor(R.id.tvName, bean.isOn()? mContext.getResources().getColor(R.color.color_F5A100) :
                mContext.getResources().getColor(R.color.black_333333));
    }
}
