package com.market.liwanjia.common.search;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.common.search.entry.SearchEnty;
import com.market.liwanjia.newliwanjia.R;

import java.util.List;

/**
 * Binds one merchant search result per row: name, satisfaction, starting price, star level and
 * distance in km.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchEnty.ListBean, BaseViewHolder> {

    private int type = 0;

    public SearchAdapter(@LayoutRes int layoutResId, @Nullable List<SearchEnty.ListBean> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEnty.ListBean listBean) {
        helper.setText(R.id.search_name, listBean.getCommercialTenantName());
        helper.setText(R.id.search_manyi, "满意度:" + listBean.getCreditLevel());
        helper.setText(R.id.search_money, "起步价:" + listBean.getMinPrice());
        helper.setText(R.id.search_start, listBean.getStarLevel() + "星商家");
        helper.setText(R.id.search_juli, "距离:" + listBean.getDistance() + "km");

        // The row image is the first license URL; a null or empty URL list throws here, which is
        // caught and logged so the row keeps its text, and a reused row drops the image it showed.
        try {
            Glide.with(mContext).load(listBean.getLicenseUrlArr().get(0)).into((ImageView) helper.getView(R.id.search_image));
        } catch (Exception e) {
            e.printStackTrace();
            Glide.with(mContext).clear((ImageView) helper.getView(R.id.search_image));
        }

    }
}
