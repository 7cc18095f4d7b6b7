/*
 * Shows the shopping cart in a fragment and hands every request to the ShoppingCartMar singleton,
 * whose results come back through the listener interfaces this class implements. Views are bound
 * in onCreateView. onActivityCreated registers on EventBus and attaches the adapter and the
 * footer. The cart is reloaded on onStart, on a login event with state 1, on an update event and
 * when the fragment is shown again; each reload lands in successfulShoppingCart or
 * failShoppingCart. Deletion runs as a chain of callbacks: deleteGoods, a confirm dialog, a server
 * delete, then a local delete. Checkout first checks the address and then opens a payment web
 * page. ivSelectAll's Boolean tag holds the select-all state, and both the select-all click and
 * the per-item callback write it.
 */
package com.market.liwanjia.common.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.ShoppingCartMar;
import com.market.liwanjia.common.shoppingcart.presenter.adapter.ShoppingCartAdapter;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDeleteGoods;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDeleteInvalidGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDialogListener;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartSelectState;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartSelectGoods;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCheckAddressListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartDeleteGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.ShoppingCartDeleteLocalGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.ShoppingCartRequestListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.dialog.UniversalDialog;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.event.ShoppingCartGoodsUpdateDataEvent;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.CarLinearFootView;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;
import com.qd.testcodeobfuscation.R;

import java.text.DecimalFormat;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShoppingCartFragment extends Fragment implements  ShoppingCartRequestListener,
        ShoppingCartDeleteGoods, ShoppingCartSelectState, ShoppingCartDialogListener,
        RequestShoppingCartDeleteGoodsListener, ShoppingCartDeleteLocalGoodsListener,
        RequestShoppingCartCheckAddressListener, ShoppingCartDeleteInvalidGoodsListener{

    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_titlebar_center)
    TextView tvTitlebarCenter;
    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.expandableListView)
    ExpandableListView shoppingCartView;
    @BindView(com.market.liwanjia.newliwanjia.R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_shopping_cart_money_layout)
    RelativeLayout moneyLayout;
    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_shopping_cart_empty_layout)
    RelativeLayout emptyLayout;
    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_loading_layout)
    RelativeLayout loadingLayout;
    @BindView(com.market.liwanjia.newliwanjia.R.id.ll_select_all)
    LinearLayout selectAllView;

    /**
     * Set in onCreateView. Every request and every selection change goes through it, with this
     * fragment as the callback.
     */
    private ShoppingCartMar mMar;
    private ShoppingCartAdapter mCartAdapter;
    private CarLinearFootView mFootView;
    /**
     * Cart rows from the last successful load, null before that. The click handlers check it, and
     * the same list is passed to mMar for selection, deletion and the building of ids.
     */
    private List<ShoppingCarNewDataBean.ResultBean.ProductListBean> mShoppingCartDataList;
    /**
     * Footer products from the last load. If any exist, the empty layout stays hidden even when
     * the cart itself is empty.
     */
    private List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> mUpProductList;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent the XML root's layout params are not applied. Binding must happen
        // before any @BindView field is used.
        View view = inflater.inflate(com.market.liwanjia.newliwanjia.R.layout.fragment_shoppingcart_layout, null);
        ButterKnife.bind(this, view);
        mMar = ShoppingCartMar.getInstance();
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventBus.getDefault().register(this);

        // The tag must be a Boolean before any click, because selectAllGoodsClick casts it.
        // Starting false matches the unchecked drawable.
        ivSelectAll.setTag(false);
        ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);

        // The footer shows mUpProductList and is given this fragment as its callback.
        mFootView = new CarLinearFootView(getActivity(), null, this);

        mCartAdapter = new ShoppingCartAdapter(getActivity(), shoppingCartView, this);
        shoppingCartView.setAdapter(mCartAdapter);

        shoppingCartView.addFooterView(mFootView);

        mMar.setOnGroupClick(shoppingCartView, true);

        selectAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        // The loading layout is shown before the request, and cancelLoadingDialog hides it 300 ms
        // after either result callback. Because onStart runs on every return to the screen, the
        // cart reloads each time.
        loadingLayout.setVisibility(View.VISIBLE);
        mMar.requestShoppingCartData(this);
        super.onStart();
    }

    @OnClick(R.id.btn_order)
    public void gotoTheSettlementClick() {
        // The selected rows are turned into a sku-id string and a cart-id string. If either is
        // empty, nothing is selected, so a toast is shown instead. Otherwise checkout waits for
        // the address check result.
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1){

            ShoppingCartSelectGoods getEntity = mMar.getSelectGoodsIds(mShoppingCartDataList);
            if(TextUtils.isEmpty(getEntity.getSkuIds()) ||
                    TextUtils.isEmpty(getEntity.getIds())){
                ToastUtils.showShort("请选择要购买的商品！");
                return;
            }

            mMar.requestShoppingCartCheckAddress(this);
        }else{
            Logs.e("It shouldn't have happened!");
        }

    }

    @OnClick(R.id.btn_delete)
    public void deleteGoodsClick() {
        if(mShoppingCartDataList == null){
            Logs.e("It shouldn't have happened!");
            return;
        }
        // The whole list is passed, and mMar works out the selected rows and replies through this
        // fragment's callbacks.
        mMar.deleteGoods(mShoppingCartDataList, this);
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.ll_select_all)
    public void selectAllGoodsClick() {
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1){
            // The tag flips the state. True means all rows were selected, so they are deselected;
            // false selects them all. The drawable is changed to match. notifyDataSetChanged then
            // redraws the rows from the list that mMar just updated.
            if((Boolean) ivSelectAll.getTag()){
                mMar.SelectAllGoods(false, mShoppingCartDataList);
                ivSelectAll.setTag(false);
                ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);
            }else{
                mMar.SelectAllGoods(true, mShoppingCartDataList);
                ivSelectAll.setTag(true);
                ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.mipmap.gouwuche);
            }
            mCartAdapter.notifyDataSetChanged();
        }else{
            Logs.e("It shouldn't have happened!");
        }
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.tv_titlebar_right)
    public void editClick() {
        // The label text itself is the mode flag. The edit label switches to delete mode, hiding
        // price, order and select-all and showing delete. Any other text switches back.
        if (tvTitlebarRight.getText().toString().trim().equals("编辑")) {
            tvTitlebarRight.setText("完成");
            rlTotalPrice.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            selectAllView.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            tvTitlebarRight.setText("编辑");
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            selectAllView.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.tv_nearby_market)
    public void intentTomarketClick() {
        // A non-empty stored USER_TOKEN counts as logged in; without one the login screen opens
        // instead of the mall.
        if(!StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            PublicMethod.startH5ShoppingMall(getActivity());
        }else{
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 购物车
     * 请求成功
     */
    @Override
    public void successfulShoppingCart(ShoppingCarNewDataBean.ResultBean dataBean) {
        // Each load puts the label back to edit and restores the order view, so a reload also
        // leaves delete mode.
        tvTitlebarRight.setText("编辑");
        shoppingCartView.setVisibility(View.VISIBLE);
        rlTotalPrice.setVisibility(View.VISIBLE);
        btnOrder.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);

        mShoppingCartDataList = dataBean.getProductList();
        mCartAdapter.setData(mShoppingCartDataList);

        mUpProductList = dataBean.getUpProductList();
        mFootView.setData(mUpProductList);

        // With cart rows, the money bar and the edit label show and the empty layout hides. With
        // no rows, both are hidden and the empty layout shows only if there are no footer
        // products. For example, 0 cart rows and 2 footer items keep it hidden so the footer stays
        // visible.
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() > 0){
            moneyLayout.setVisibility(View.VISIBLE);
            tvTitlebarRight.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else{
            tvTitlebarRight.setVisibility(View.GONE);
            moneyLayout.setVisibility(View.GONE);
            if(mUpProductList == null || mUpProductList.size() < 1){
                emptyLayout.setVisibility(View.VISIBLE);
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
        }

        cancelLoadingDialog();
    }

    /**
     * 购物车
     * 请求失败
     */
    @Override
    public void failShoppingCart(String errorMessage) {
        Logs.i(errorMessage);
        // On failure the empty layout is shown no matter what the footer holds.
        tvTitlebarRight.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        shoppingCartView.setVisibility(View.GONE);
        moneyLayout.setVisibility(View.GONE);

        cancelLoadingDialog();
    }

    /**
     * 多选
     * 弹出框确认删除
     */
    @Override
    public void popUpToConfirmDeletion(List<ShoppingCartDeleteBean> dataBeans) {
        mMar.showDeleteDialog(getActivity(), dataBeans, this);
    }

    /**
     * 多选
     * 没有商品需要删除
     */
    @Override
    public void noDeleteGoods() {
        ToastUtils.showLong("请选择要删除的商品");
    }

    /**
     * 单个商品
     * ImageView改变选择状态
     * TextView商品价格选择状态
     */
    @Override
    public void ShoppingCartSelectState(boolean hasUnselected, String totalUrice) {
        // hasUnselected true shows select-all unchecked, and false shows it checked.
        if(hasUnselected){
            ivSelectAll.setTag(false);
            ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);
        }else{
            ivSelectAll.setTag(true);
            ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.mipmap.gouwuche);
        }
        // The total is parsed as a double and shown with two decimals, so "12.5" becomes "¥12.50".
        // A non-numeric string makes Double.valueOf throw NumberFormatException.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvTotalPrice.setText("¥" + decimalFormat.format(Double.valueOf(totalUrice)));
    }

    /**
     * 删除确认按钮
     */
    @Override
    public void determineClickBtn(List<ShoppingCartDeleteBean> dataBeans) {
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1){
            // Called when the dialog's confirm button is pressed. The server delete reports to
            // successfulShoppingCartDeleteServiceGoods or failShoppingCartDeleteServiceGoods.
            mMar.deleteServiceSelectGoods(dataBeans, this);
        }else{
            Logs.e("It shouldn't have happened!");
        }
    }

    /**
     * 删除
     * 购物车
     * 请求删除成功
     */
    @Override
    public void successfulShoppingCartDeleteServiceGoods(List<ShoppingCartDeleteBean> dataBeans) {
        // The local rows are removed only after the server confirmed, and the new list comes back
        // in successfulDeleteLocalGoods.
        mMar.deleteLocalSelectGoods(dataBeans, mShoppingCartDataList, this);
    }

    /**
     * 删除
     * 购物车
     * 请求删除失败
     */
    @Override
    public void failShoppingCartDeleteServiceGoods(int code, String message) {
        ToastUtils.showLong("删除失败，请重试！" + code);
    }

    /**
     * 删除
     * 删除服务器的商品后及本地商品
     */
    @Override
    public void successfulDeleteLocalGoods(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> dataBeans) {
        // The empty-state check is the same as in successfulShoppingCart. When rows remain, the
        // views are left as they are.
        mCartAdapter.setData(dataBeans);
        if(dataBeans == null || dataBeans.size() < 1){
            moneyLayout.setVisibility(View.GONE);
            tvTitlebarRight.setVisibility(View.GONE);

            if(mUpProductList == null || mUpProductList.size() < 1){
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 校验地址
     * 成功
     */
    @Override
    public void successfulShoppingCartCheckAddress() {
        // The selection is read again here, so it reflects the rows as they stand when the address
        // check returns.
        ShoppingCartSelectGoods getEntity = mMar.getSelectGoodsIds(mShoppingCartDataList);

        // The selected sku ids and cart ids from the same entity are added to the payment URL as
        // query parameters, with type fixed at 2.
        String url = PublicMethod.urlChangeShangcheng(BaseAPI.PAY_URL) +
                "&productSkuId=" + getEntity.getSkuIds() + "&type=2"+
                "&shoppingCardIds=" + getEntity.getIds();

        MyWebViewOneActivity.startActivity(getActivity(), "", url, false);
    }

    /**
     * 校验地址
     * 失败
     */
    @Override
    public void failShoppingCartCheckAddress() {
        // The right button opens address management so the user can fix the address. The left
        // button adds no action of its own.
        UniversalDialog.showMyDialog(getActivity(), "取消", "去修改", "请完善收货地址信息！",
                new UniversalDialog.MyDialogListener() {
            @Override
            public void rightClickBtn() {
                Intent intent = new Intent(getActivity(), AddressManagerActivity.class);
                startActivity(intent);
            }

            @Override
            public void leftClickBtn() {

            }
        });
    }

    @Override
    public void successfulShoppingCartDeleteInvalidGoods() {
        // The invalid goods are gone: a later delete of the last goods shows the empty layout.
        mUpProductList.clear();
        // The empty layout is shown right away here only if the cart list is also empty.
        if(mShoppingCartDataList == null || mShoppingCartDataList.size() < 1){
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(LoginEvent loginEvent) {
        if(loginEvent != null){
            // Only state 1 reloads the cart; a null event or any other state is ignored.
            if(loginEvent.getState() == 1){
                loadingLayout.setVisibility(View.VISIBLE);
                mMar.requestShoppingCartData(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoppingCartGoodsUpdateDataEvent(ShoppingCartGoodsUpdateDataEvent updateDataEvent) {
        // Any update event reloads the cart and shows the loading layout first.
        loadingLayout.setVisibility(View.VISIBLE);
        mMar.requestShoppingCartData(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs when the fragment is shown again through show/hide. The reload here does not
        // show the loading layout.
        if(!hidden){
            mMar.requestShoppingCartData(this);

        }

    }

    private void cancelLoadingDialog() {
        // new Handler() uses the calling thread's looper. Both result callbacks call this from the
        // UI code, so the Runnable hides the layout 300 ms later on that thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        },300);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the register in onActivityCreated; without it EventBus would keep the
        // destroyed fragment as a subscriber.
        EventBus.getDefault().unregister(this);
    }

}
