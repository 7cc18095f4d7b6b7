/*
 * Shows a store's goods in a two-column grid, filtered by the product kind and store id passed in
 * the fragment arguments, and lets the user open an item or add it to the shopping cart. initData
 * reads the arguments, builds the grid and adapter, attaches the click listeners and then sends
 * the list request. The reply replaces the adapter's data. A child-view tap first checks for a
 * stored login token, then sends an add-to-cart request. Its result comes back through the
 * listener methods, which show a toast and, on a known result type, post a cart update event.
 */
package com.market.liwanjia.view.activity.near;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartIncreaseReduceListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.ShoppingCartGoodsUpdateDataEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.BaseFragment;
import com.market.liwanjia.view.activity.SpaceItemDecoration;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.near.adapter.MarketIndexHotOrNewAdapter;
import com.market.liwanjia.view.activity.near.bean.NearShopPageBean;
import com.market.liwanjia.view.activity.near.bean.ResultShopPageBean;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MarketIndexGoodsFragment extends BaseFragment implements RequestShoppingCartIncreaseReduceListener {
    @BindView(R.id.recycler_grid_market)
    RecyclerView recyclerGridMarket;
    /**
     * Starts out backed by goodsList; once setNewData runs it holds the list from the server reply
     * instead.
     */
    private MarketIndexHotOrNewAdapter bottomAdapter;
    private List<ResultShopPageBean.ListBean> goodsList;
    /**
     * The product kind from the "type" argument, sent as the proKind string, so a kind of 2 is
     * sent as "2".
     */
    private int type;
    /**
     * The store id from the arguments, sent unchanged as merchantId.
     */
    private String supermarketID;
    @Override
    protected int initLayout() {
        return R.layout.layout_fragment_marketindex;
    }

    @Override
    protected void initData() {
        // getArguments() must be non-null here. Bundle.getInt gives 0 when "type" is absent, and
        // getString gives null when "supermarketID" is absent.
        type = getArguments().getInt("type");
        supermarketID=getArguments().getString("supermarketID");
        goodsList = new ArrayList<>();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerGridMarket.setLayoutManager(gridLayoutManager);
        // Converts the lwj_5dp dimension to pixels for the gap drawn between grid cells.
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.lwj_5dp);
        recyclerGridMarket.addItemDecoration(new SpaceItemDecoration(spacingInPixels));
        bottomAdapter = new MarketIndexHotOrNewAdapter(R.layout.fragment_markeindex_goods_item, goodsList);
        recyclerGridMarket.setAdapter(bottomAdapter);
        // Listeners are attached before the request, so items shown by the reply respond to taps
        // straight away.
        setOnItemClick();
        getGoodsList();
    }

    public void setOnItemClick() {
        bottomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the adapter's current data rather than goodsList, because setNewData
                // replaces the backing list.
                List<ResultShopPageBean.ListBean> data = adapter.getData();
                // Appends the tapped item's ids to the converted base URL; for example, merchant
                // 12 and sku 34 add "&merchantId=12&refSkuId=34".
                String url = PublicMethod.urlChangeNeary(BaseAPI.MALL_PRODUCT_NEARY) + "&merchantId=" + data.get(position).getMerchantId() + "&refSkuId=" + data.get(position).getSkuId();
                MyWebViewOneActivity.startActivity(mContext, "", url, false);
            }
        });
        bottomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tap is dropped after the redirect; nothing is added once the user logs in.
                if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))) {//如果是没有 保存登录状态 则跳转到登录界面
                    startActivity(new Intent(mActivity, LoginActivity.class));
                } else {
                    //添加购物车
                    List<ResultShopPageBean.ListBean> list = adapter.getData();
                    addOrRemove(list.get(position));
                }
            }
        });
    }

    /**
     * Always asks for one unit of the given sku at its merchant. The status depends only on
     * nearStoreState.
     */
    public void addOrRemove(ResultShopPageBean.ListBean productBean) {
        String status;
        // Only the exact string "1" selects status "3"; a null, empty or any other state gives
        // "-1".
        if (!TextUtils.isEmpty(productBean.getNearStoreState()) && "1".equals(productBean.getNearStoreState())) {
            status = "3";
        } else {
            status = "-1";
        }
        ShoppingCartRequest request = new ShoppingCartRequest();
        // Adding "" turns the merchant id into a string before parsing, so a null id becomes
        // "null". A non-numeric merchant or sku id makes parseInt throw NumberFormatException
        // before any request is sent.
        request.requestShoppingCartIncreaseReduce(Integer.parseInt(productBean.getMerchantId() + ""), -1, Integer.parseInt(productBean.getSkuId()), 1, productBean.getIsWholesale(), status, this);
    }

    @Override
    public void successfulShoppingCartIncreaseReduce(ShoppingCartAddGoodsResponse.ResultBean result) {
        // Result type codes: 1 means added, 2 means the item is off the shelf, 0 means not enough
        // stock.
        switch (result.getType()) {
            case 1://加入购物车成功
                ToastUtils.showShort("加入购物车成功");
                break;
            case 2://商品已下架
                ToastUtils.showShort("商品已下架");
                break;
            case 0://商品库存不足
                ToastUtils.showShort("库存不足！");
                break;
            default:
                // Any other type throws, so the update event below is not posted.
                throw new IllegalStateException("返回未约定状态: " + result.getType());
        }
        // Reached only for types 0, 1 and 2; subscribers to this event are told the cart may have
        // changed.
        EventBus.getDefault().post(new ShoppingCartGoodsUpdateDataEvent());
    }

    @Override
    public void failShoppingCartIncreaseReduce(int code, String errorMsg) {
        // Only the numeric code appears in the toast; errorMsg is not shown.
        ToastUtils.showLong("添加商品失败：" + code);
    }
    /**
     * Builds the filter from the arguments and stored values. SPUtils returns "" when no areaCode
     * is stored and -1 when no USER_ID is stored, so userId is sent as "-1".
     */
    private void getGoodsList() {
        NearShopPageBean nearShopPageBean=new NearShopPageBean();
        nearShopPageBean.setProKind(type+"");
        nearShopPageBean.setCountyCode(SPUtils.getInstance().getString("areaCode"));
        nearShopPageBean.setMerchantId(supermarketID);
        nearShopPageBean.setUserId(String.valueOf(SPUtils.getInstance().getInt("USER_ID")));
        nearShopPageBean.setNearStoreState("1");
        getSupermarketGoodsList(nearShopPageBean);
    }
    public void getSupermarketGoodsList(NearShopPageBean bean){
        APIManager.getApiManagerInstance().getSupermarketGoodsList(new Observer<ResultShopPageBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }
            @Override
            public void onNext(ResultShopPageBean shopPageBean) {
                // Only a code of 200 with a non-null list changes the grid; any other reply leaves
                // the previous items and shows nothing.
                if(shopPageBean!=null&&shopPageBean.getCode()==200&&shopPageBean.getList()!=null){
                    List<ResultShopPageBean.ListBean> resultBean=shopPageBean.getList();
                    bottomAdapter.setNewData(resultBean);
                }
            }
            @Override
            public void onError(Throwable e) {
                // Network or parse failures show a generic toast and are logged; the grid keeps
                // its old contents.
                ToastUtils.showShort("服务器访问失败！");
                e.printStackTrace();
                Logs.e(e);
            }
            @Override
            public void onComplete() {
            }
        },bean,0,0);
    }
}
