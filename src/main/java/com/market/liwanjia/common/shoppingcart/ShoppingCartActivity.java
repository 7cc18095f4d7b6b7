/*
 * Shopping cart screen that shows the cart items in an expandable list, with a footer list
 * underneath, and hands all requests and selection logic to the shared ShoppingCartMar instance.
 * The activity implements each manager callback interface and passes itself to every call, so
 * results come back through its successful and fail methods. Deleting runs deleteGoods, then the
 * confirm dialog, then determineClickBtn, then the server delete and finally the local delete.
 * Checkout first checks the delivery address and then opens the payment web page. The select-all
 * state lives in the ivSelectAll tag, and a login event or a cart update event reloads the whole
 * cart.
 */
package com.market.liwanjia.common.shoppingcart;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.MyBaseActivity;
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

public class ShoppingCartActivity extends MyBaseActivity implements ShoppingCartRequestListener,
        ShoppingCartDeleteGoods, ShoppingCartSelectState, ShoppingCartDialogListener, RequestShoppingCartDeleteGoodsListener,
        ShoppingCartDeleteLocalGoodsListener, RequestShoppingCartCheckAddressListener, ShoppingCartDeleteInvalidGoodsListener {
    @BindView(R.id.expandableListView)
    ExpandableListView shoppingCartView;//购物车列表控件

    /**
     * The Boolean tag on this view is the select-all state. selectAllGoodsClick unboxes the tag,
     * so the tag must be set before the first click, which onCreate does.
     */
    @BindView(com.market.liwanjia.newliwanjia.R.id.iv_select_all)
    ImageView ivSelectAll;
    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_total_price)
    RelativeLayout rlTotalPrice;
    @BindView(com.market.liwanjia.newliwanjia.R.id.ll_select_all)
    LinearLayout selectAllView;

    @BindView(R.id.btn_order)
    TextView btnOrder;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_titlebar_right)
    TextView tvTitlebarRight;

    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_loading_layout)
    RelativeLayout loadingLayout;

    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_shopping_cart_empty_layout)
    RelativeLayout emptyLayout;

    @BindView(com.market.liwanjia.newliwanjia.R.id.rl_shopping_cart_money_layout)
    RelativeLayout moneyLayout;//金额栏

    /**
     * Taken from getInstance in onCreate. It does the network requests, the dialogs and the
     * selection, deletion and id-building work on the lists passed to it.
     */
    private ShoppingCartMar mMar;
    private ShoppingCartAdapter mCartAdapter;
    private CarLinearFootView mFootView;
    /**
     * Null until the first successful load, and replaced on every reload. The same reference is
     * handed to the adapter and to the manager, so selection changes made through either are seen
     * by both.
     */
    private List<ShoppingCarNewDataBean.ResultBean.ProductListBean> mShoppingCartDataList;//购物车商品信息数据
    /**
     * Fed to the footer view. Only a successful load sets it, so it stays null after a failed
     * first load.
     */
    private List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> mUpProductList;//推荐信息数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        mMar = ShoppingCartMar.getInstance();
        // Registered here and unregistered in onDestroy. The two @Subscribe methods run on the
        // main thread and both trigger a full reload.
        EventBus.getDefault().register(this);

        // A null tag would throw a NullPointerException when selectAllGoodsClick casts it to
        // boolean.
        ivSelectAll.setTag(false);//未选中
        ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);

        mFootView = new CarLinearFootView(this, null, this);
        mCartAdapter = new ShoppingCartAdapter(this, shoppingCartView, this);
        shoppingCartView.setAdapter(mCartAdapter);
        shoppingCartView.addFooterView(mFootView);
        mMar.setOnGroupClick(shoppingCartView, true);//每次都展开

        // The overlay stays up until a load callback hides it through cancelLoadingDialog.
        loadingLayout.setVisibility(View.VISIBLE);
        selectAllView.setVisibility(View.VISIBLE);
        // The result arrives later through successfulShoppingCart or failShoppingCart.
        mMar.requestShoppingCartData(this);//获取购物车商品数据
    }

    @OnClick(R.id.btn_order)
    public void gotoTheSettlementClick(){//去结算
        // Checkout needs a loaded, non-empty cart; otherwise the click only logs.
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1){
            ShoppingCartSelectGoods bean = mMar.getSelectGoodsIds(mShoppingCartDataList);
            // Both id strings are empty when nothing is selected, so either one being empty blocks
            // the request.
            if(TextUtils.isEmpty(bean.getSkuIds()) || TextUtils.isEmpty(bean.getIds())){
                ToastUtils.showShort("请选择要购买的商品！");
                return;
            }
            // If the address check passes, successfulShoppingCartCheckAddress builds the ids again
            // from the current list. If it fails, a dialog offers the address manager.
            mMar.requestShoppingCartCheckAddress(this);//检查购物车收货地址（通过了会在成功接口中回调）
        }else{
            Logs.e("It shouldn't have happened!");
        }
    }

    @OnClick(R.id.btn_delete)
    public void deleteGoodsClick(){//删除商品
        if(mShoppingCartDataList == null){
            Logs.e("It shouldn't have happened!");
            return;
        }
        // The manager calls back popUpToConfirmDeletion with the selected items, or noDeleteGoods
        // when none are selected.
        mMar.deleteGoods(mShoppingCartDataList, this);
    }

    @OnClick(R.id.ll_select_all)
    public void selectAllGoodsClick(){//点击顶部的"全选"商品
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1) {
            // The tag holds the current state, so one click flips every item to the opposite state
            // and swaps the drawable to match.
            if ((boolean) ivSelectAll.getTag()) {//如果现在是全部选中的
                mMar.SelectAllGoods(false, mShoppingCartDataList);//全部设为未选中
                ivSelectAll.setTag(false);
                ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);
            } else {
                mMar.SelectAllGoods(true, mShoppingCartDataList);//全部设为选中
                ivSelectAll.setTag(true);
                ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.mipmap.gouwuche);
            }
            // Redraws the item checkboxes after their selection state has changed.
            mCartAdapter.notifyDataSetChanged();
        }else{
            Logs.e("It shouldn't have happened!");
        }
    }

    @OnClick(R.id.tv_titlebar_left)
    public void backClick(){//返回
        finish();
    }

    @OnClick(R.id.tv_titlebar_right)
    public void editClick(){//编辑与完成
        // The title text is the only record of edit mode. Edit mode hides the price, the order
        // button and select-all, and shows the delete button. A reload sets the text back to
        // normal mode.
        if(tvTitlebarRight.getText().toString().trim().equals("编辑")){
            tvTitlebarRight.setText("完成");
            rlTotalPrice.setVisibility(View.GONE);
            btnOrder.setVisibility(View.GONE);
            selectAllView.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
        }else{
            tvTitlebarRight.setText("编辑");
            rlTotalPrice.setVisibility(View.VISIBLE);
            btnOrder.setVisibility(View.VISIBLE);
            selectAllView.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
        }
    }
    @OnClick(R.id.tv_nearby_market)
    public void intentTomarketClick(){//跳转网上商城，未登录时先去登录
        // An empty stored token means the user is not logged in. After login, a LoginEvent with
        // state 1 reloads the cart.
        if(StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))){
            startActivity(new Intent(this, LoginActivity.class));

        }else {

            // Opens the web store with the converted store URL and the stored location string.
            MyWebViewOneActivity.startActivity(this, "网上商城", PublicMethod.urlChangeShangcheng(BaseAPI.NET_STORE), SPUtils.getInstance().getString("ADDRESS_LOCATION"),false);
        }
    }

    @Override
    public void successfulShoppingCart(ShoppingCarNewDataBean.ResultBean data) {//成功获取购物车数据
        // A reload always leaves edit mode and shows the list and the checkout controls again.
        tvTitlebarRight.setText("编辑");
        shoppingCartView.setVisibility(View.VISIBLE);
        rlTotalPrice.setVisibility(View.VISIBLE);
        btnOrder.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
        // The adapter gets the same list object that the selection, checkout and deletion code
        // uses later.
        mShoppingCartDataList = data.getProductList();
        mCartAdapter.setData(mShoppingCartDataList);//设置购物车适配器

        mUpProductList = data.getUpProductList();
        mFootView.setData(mUpProductList);//设置底部推荐适配器

        // Visibility depends on both lists. With items, the money bar and the edit button show.
        // With no items, the empty layout shows only when the footer list is also null or empty;
        // for example, 0 cart items and 3 footer items keep the footer visible without the empty
        // layout.
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() > 0){//购物车有数据
            moneyLayout.setVisibility(View.VISIBLE);
            tvTitlebarRight.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }else{//购物车没数据
            tvTitlebarRight.setVisibility(View.GONE);//不能编辑
            moneyLayout.setVisibility(View.GONE);
            if(mUpProductList == null || mUpProductList.size() < 1){//推荐也没数据
                emptyLayout.setVisibility(View.VISIBLE);//显示空布局
            }else{
                emptyLayout.setVisibility(View.GONE);
            }
        }
        // Every load path ends here, success or failure, so the overlay is always removed.
        cancelLoadingDialog();
    }

    @Override
    public void failShoppingCart(String msg) {//获取购物车数据失败
        Logs.i(msg);
        // A failed load hides the list, the money bar and the edit button, leaving only the empty
        // layout.
        tvTitlebarRight.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);//显示空布局
        shoppingCartView.setVisibility(View.GONE);//隐藏列表布局
        moneyLayout.setVisibility(View.GONE);//隐藏结算布局
        cancelLoadingDialog();
    }

    @Override
    public void popUpToConfirmDeletion(List<ShoppingCartDeleteBean> list) {//弹出对话框确认删除
        // The manager shows the dialog and sends the same list back through determineClickBtn on
        // confirm.
        mMar.showDeleteDialog(this, list, this);
    }

    @Override
    public void noDeleteGoods() {//没有可删的商品
        ToastUtils.showLong("请选择要删除的商品");
    }

    @Override
    public void ShoppingCartSelectState(boolean hasUnselected, String cartTotalMoney) {//切换商品全选或全未选状态
        // hasUnselected true means at least one item is unchecked, so select-all shows unchecked.
        // This keeps the tag in step with item clicks.
        if(hasUnselected){
            ivSelectAll.setTag(false);
            ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.drawable.checkbox_bg);
        }else{
            ivSelectAll.setTag(true);
            ivSelectAll.setBackgroundResource(com.market.liwanjia.newliwanjia.R.mipmap.gouwuche);
        }
        // Pads or rounds the total to two decimals, for example "12.5" becomes "12.50" and "3"
        // becomes "3.00". A non-numeric string makes Double.valueOf throw.
        DecimalFormat decimalFormat=new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        String p =decimalFormat.format(Double.valueOf(cartTotalMoney));//format 返回的是字符串

        tvTotalPrice.setText("¥"+p);
    }

    @Override
    public void determineClickBtn(List<ShoppingCartDeleteBean> list) {//点击了确定按钮
        if(mShoppingCartDataList != null && mShoppingCartDataList.size() >= 1){
            // Removes the items on the server first; the local list changes only after that
            // succeeds.
            mMar.deleteServiceSelectGoods(list, this);
        }else{
            Logs.e("It shouldn't have happened!");
        }
    }

    @Override
    public void successfulShoppingCartDeleteServiceGoods(List<ShoppingCartDeleteBean> list) {//从服务器成功删除商品
        // The manager removes the deleted items from the shared list and then calls
        // successfulDeleteLocalGoods with the result.
        mMar.deleteLocalSelectGoods(list, mShoppingCartDataList, this);//同步本地数据
    }

    @Override
    public void failShoppingCartDeleteServiceGoods(int code, String msg) {//从服务器删除商品失败
        // The server code goes into the message so failures can be told apart.
        ToastUtils.showLong("删除失败，请重试！" + code);
    }

    @Override
    public void successfulDeleteLocalGoods(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> data) {//同步本地数据成功
        mCartAdapter.setData(data);//局部刷新

        // Same empty-cart rules as a load, except that the empty layout is only ever shown here,
        // never hidden.
        if(data == null || data.size() < 1){
            moneyLayout.setVisibility(View.GONE);//购物车没数据
            tvTitlebarRight.setVisibility(View.GONE);//不能编辑
            if(mUpProductList == null || mUpProductList.size() < 1){//推荐也没数据
                emptyLayout.setVisibility(View.VISIBLE);//显示空布局
            }
        }
    }

    @Override
    public void successfulShoppingCartCheckAddress() {//检查购物车成功,可以跳转到订单确认
        // The ids are built again from the current selection. The pay URL gets productSkuId,
        // type=2 and shoppingCardIds appended as query parameters.
        ShoppingCartSelectGoods bean = mMar.getSelectGoodsIds(mShoppingCartDataList);
        MyWebViewOneActivity.startActivity(this,"", PublicMethod.urlChangeShangcheng(BaseAPI.PAY_URL)+"&productSkuId="+bean.getSkuIds()+"&type=2&shoppingCardIds="+bean.getIds(),false);
    }

    @Override
    public void failShoppingCartCheckAddress() {//检查购物车失败
        // The left button's handler is empty; the right button opens address management so the
        // user can complete the address.
        UniversalDialog.showMyDialog(this, "取消", "去修改", "您尚未选择默认收货地址，或您选择的默认收货地址信息不完整，请修改！", new UniversalDialog.MyDialogListener() {
            @Override
            public void rightClickBtn() {
                startActivity(new Intent(ShoppingCartActivity.this, AddressManagerActivity.class));
            }

            @Override
            public void leftClickBtn() {

            }
        });
    }

    @Override
    public void successfulShoppingCartDeleteInvalidGoods() {//删除失效信息成功
        // Only the stored list is cleared here. The empty layout appears when the cart list is
        // also null or empty.
        mUpProductList.clear();//失效商品已清空
        if(mShoppingCartDataList == null || mShoppingCartDataList.size() < 1){
            emptyLayout.setVisibility(View.VISIBLE);//显示空布局
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(LoginEvent event) {
        // Only state 1 triggers a reload; other states and a null event are ignored.
        if(event != null && event.getState() == 1){//登录成功
            loadingLayout.setVisibility(View.VISIBLE);
            mMar.requestShoppingCartData(this);//获取购物车商品数据
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shoppingCartGoodsUpdateDataEvent(ShoppingCartGoodsUpdateDataEvent event) {//购物车商品信息发生变化
        // Any update event reloads the whole cart instead of patching the local list.
        loadingLayout.setVisibility(View.VISIBLE);
        mMar.requestShoppingCartData(this);//获取购物车商品数据
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views that have already been destroyed.
        EventBus.getDefault().unregister(this);
    }

    private void cancelLoadingDialog(){
        // The no-argument Handler uses the calling thread's Looper, so this must run on a thread
        // with one, such as the main thread that owns loadingLayout. The 300 ms delay keeps the
        // overlay briefly visible after fast responses.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
            }
        }, 300L);
    }
}
