/*
 * Renders each top-level category as a titled section that holds a grid of its subcategories, and
 * reports taps to a ClickCallBack. convert builds a new HomeItemAdapter for each bound row from
 * the item's children. When the item has children it shows the title and a see-more link;
 * otherwise it hides both and gives the grid an empty adapter. The see-more link and the grid
 * cells both store the tapped id in cateId and then call onOkClick, so setClickCallBack must be
 * called before the user can tap.
 */
package com.market.liwanjia.view.activity.near.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.view.GridViewForScrollView;
import com.market.liwanjia.view.activity.near.ClickCallBack;
import com.market.liwanjia.view.activity.near.bean.SuperRightResultBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 描述：普通超市
 */
public class HomeAdapter extends BaseQuickAdapter<SuperRightResultBean.ResultBean.ChildrenBean, BaseViewHolder> {
    /**
     * Set by setData, which also refreshes the list; convert reads the adapter's own item data,
     * not this field.
     */
    private List<SuperRightResultBean.ResultBean> foodDatas;
    ClickCallBack clickCallBack;
    private Context context;
    /**
     * When this is false, convert hides the title view before the children check below.
     */
    private boolean visibility = true;
    /**
     * Holds the id of the last tapped category as a string; it is written just before each
     * callback.
     */
    public String cateId;


    public HomeAdapter(int layoutResId, List<SuperRightResultBean.ResultBean.ChildrenBean> data) {
        super(layoutResId, data);

    }

    public void setData(List<SuperRightResultBean.ResultBean> datas) {
        this.foodDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, SuperRightResultBean.ResultBean.ChildrenBean item) {
        final List<SuperRightResultBean.ResultBean.ChildrenBean> dataList = item.getChildren();
        GridViewForScrollView gridView = helper.getView(R.id.gridView);
        TextView title = helper.getView(com.qd.testcodeobfuscation.R.id.blank);
        TextView see_more = helper.getView(com.qd.testcodeobfuscation.R.id.see_more);
        if (!visibility) {
            helper.getView(com.qd.testcodeobfuscation.R.id.blank).setVisibility(View.GONE);
        }
        // A null or empty children list takes the else branch and hides the section's title and
        // link.
        if (dataList != null && dataList.size() > 0) {
            final HomeItemAdapter mAlbumGvAdapter = new HomeItemAdapter(mContext, dataList);
            title.setVisibility(View.VISIBLE);
            title.setText(item.getCategoryName());
            see_more.setVisibility(View.VISIBLE);
            see_more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Appending "" turns the id into a string, so 42 becomes "42". The see-more
                    // link passes an empty third argument.
                    cateId = item.getId() + "";
                    clickCallBack.onOkClick(cateId,item.getCategoryName(),"");
                }
            });
            gridView.setAdapter(mAlbumGvAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes dataList, the same list given to the grid adapter, so
                    // it matches the tapped cell. Grid taps pass the subcategory name as both the
                    // second and third arguments.
                    cateId = dataList.get(position).getId() + "";
                    clickCallBack.onOkClick(cateId,dataList.get(position).getCategoryName(),dataList.get(position).getCategoryName());
                }
            });
        } else {
            // An empty adapter replaces whatever grid adapter a recycled row may still hold, so no
            // old cells show.
            HomeItemAdapter mAlbumGvAdapter = new HomeItemAdapter(mContext, new ArrayList<SuperRightResultBean.ResultBean.ChildrenBean>());
            title.setVisibility(View.GONE);
            see_more.setVisibility(View.GONE);
            gridView.setAdapter(mAlbumGvAdapter);

        }

    }

    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }
}
