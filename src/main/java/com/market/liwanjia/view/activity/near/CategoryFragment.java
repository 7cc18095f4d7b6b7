/*
 * Shows one supermarket's categories in two lists: top-level category names on the left and the
 * selected entry's children on the right. initData reads the "supermarketID" argument, sets up
 * both RecyclerViews and requests the category tree. showData stores the reply in mList, fills
 * menuList and shows the first entry's children. Tapping a left item highlights it and swaps the
 * right list to that entry's children. The right adapter reports clicks through ClickCallBack, and
 * the string overload opens a mall product list for that category in a web view.
 */
package com.market.liwanjia.view.activity.near;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.BaseFragment;
import com.market.liwanjia.view.activity.near.adapter.HomeAdapter;
import com.market.liwanjia.view.activity.near.adapter.MenuAdapter;
import com.market.liwanjia.view.activity.near.bean.SuperRightResultBean;
import com.market.liwanjia.webview.MyWebViewOneActivity;
import com.superrecycleview.superlibrary.adapter.SuperBaseAdapter;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */
public class CategoryFragment extends BaseFragment implements ClickCallBack {

    @BindView(R.id.lv_menu)
    RecyclerView lv_menu;

    @BindView(R.id.lv_home)
    RecyclerView lv_home;

    @BindView(R.id.tv_titile)
    TextView tv_title;

    /**
     * Names shown on the left. showData appends to this list and then notifies menuAdapter, which
     * was handed this list in initData.
     */
    private List<String> menuList = new ArrayList<>();

    private MenuAdapter menuAdapter;

    private HomeAdapter homeAdapter;

    private List<Integer> showTitle;

    /**
     * Index highlighted after the first load; it stays 0, so the first category starts selected.
     */
    private int selectItem = 0;

    private String supermarketId;

    /**
     * Category tree from the server, null until a successful reply; left-item positions index into
     * it.
     */
    private List<SuperRightResultBean.ResultBean> mList;


    @Override
    protected int initLayout() {
        return R.layout.fragment_category;
    }

    @Override
    protected void initData() {
        showTitle = new ArrayList<>();

        // Needs an argument bundle holding "supermarketID"; the id is sent with the tree request
        // and put into the web URL in onOkClick.
        supermarketId = getArguments().getString("supermarketID");

        //设置左侧列表的适配器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        lv_menu.setLayoutManager(linearLayoutManager);

        // Emptied before the adapter is built so the left list starts with no names.
        menuList.clear();
        menuAdapter = new MenuAdapter(mContext, menuList);
        lv_menu.setAdapter(menuAdapter);

        lv_menu.setLayoutManager(linearLayoutManager);

        //设置右侧列表的适配器
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // Starts with no data; showMarketGoodsCatalogList fills it later through replaceData.
        homeAdapter = new HomeAdapter(R.layout.item_home, null);
        lv_home.setLayoutManager(linearLayoutManager2);
        lv_home.setAdapter(homeAdapter);

        // Sent after both adapters exist, because the reply goes through showData into menuAdapter
        // and homeAdapter.
        getProductCategoryTree(supermarketId);

        //左侧列表的条目点击事件
        menuAdapter.setOnItemClickListener(new SuperBaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // The click position is one above the index into mList; for example a click
                // reported as 1 selects mList.get(0).
                int position = i - 1;

                menuAdapter.setSelectItem(position);
                menuAdapter.notifyDataSetChanged();
                // A position past the loaded tree, or a tree of size 0, only logs and leaves the
                // right list as it was.
                if (mList.size() > position) {
                    showMarketGoodsCatalogList(mList.get(position).getChildren());
                } else {
                    Logs.e("接口未返回正确的数据！");
                }
            }
        });

    }

    //获取分类列表
    private void getProductCategoryTree(String supermarketId) {
        APIManager.getApiManagerInstance().getProductCategoryTree(new Observer<SuperRightResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(SuperRightResultBean result) {

                // Only a 200 code with a non-empty result reaches showData, whose get(0) needs at
                // least one entry.
                if (result != null && result.getCode() == 200 && result.getResult() != null && result.getResult().size() > 0) {
                    showData(result.getResult());
                } else if (result != null && result.getCode() != 200 && !TextUtils.isEmpty(result.getMsg())) {
                    ToastUtils.showShort(result.getMsg());
                } else {
                    Logs.e("接口返回数据有误");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.showShort("服务器访问失败");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {
            }
        }, supermarketId);
    }


    //接受赋值
    private void showData(List<SuperRightResultBean.ResultBean> list) {
        this.mList = list;
        for (int i = 0; i < mList.size(); i++) {
            menuList.add(mList.get(i).getCategoryName());
            showTitle.add(i);
        }
        menuAdapter.notifyDataSetChanged();
        menuAdapter.setSelectItem(selectItem);
        //在这里配置右侧列表的展示数据
        if (mList.get(0).getChildren() != null && mList.get(0).getChildren().size() > 0) {
            showMarketGoodsCatalogList(mList.get(0).getChildren());
        } else {
            Logs.e("接口未返回正确的数据！");
        }

    }

    public void showMarketGoodsCatalogList(List<SuperRightResultBean.ResultBean.ChildrenBean> tCatalogTrees){
        // An empty or null list makes the get(0) below throw before anything is changed; the
        // exception is logged and the title and right list keep their old content.
        try {
            tv_title.setText(tCatalogTrees.get(0).getCategoryName());
            // Replaces the adapter's own list with the new children, so the right side holds
            // exactly one category at a time.
            homeAdapter.replaceData(tCatalogTrees);
            // Registers this fragment so item clicks on the right list reach onOkClick.
            homeAdapter.setClickCallBack(this);
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(e);
        }
    }

    @Override
    public void onOkClick(int data, int data2) {
    }

    @Override
    public void onOkClick(String categoryId, String furl, String categoryName) {
        // Example: categoryId "12" and supermarketId "7" append
        // "&categoryId=12&merchantId=7&countyCode=" followed by the stored "areaCode" value.
        String url = PublicMethod.urlChangeShangcheng(BaseAPI.MALL_PRODUCT_NEARY_LIST) + "&categoryId=" + categoryId + "&merchantId=" + supermarketId +
                "&countyCode=" + SPUtils.getInstance().getString("areaCode");
        MyWebViewOneActivity.startActivity(mContext, "", url, false);
    }
}
