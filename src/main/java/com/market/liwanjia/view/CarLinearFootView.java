/*
 * Footer for the shopping cart that lists invalid goods and clears them. The constructor inflates
 * the footer into this layout and shows the section only when the list has items, and setData
 * swaps in a new list. A tap on the clear text joins the items' cart ids into a comma-separated
 * string and sends one delete request. On success the view posts a ShoppingCartGoodsChangeEvent,
 * hides the section and notifies the listener given to the constructor.
 */
package com.market.liwanjia.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.market.liwanjia.adapter.CarFootAdapter;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDeleteInvalidGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingDeleteInvalidGoodsListener;
import com.market.liwanjia.event.ShoppingCartGoodsChangeEvent;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.RecyclerViewInitUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CarLinearFootView extends LinearLayout {

    @BindView(R.id.tv_clear_foot)
    TextView textView;
    @BindView(R.id.rv_foot)
    RecyclerView recyclerView;
    @BindView(R.id.ll_foot)
    LinearLayout ll_foot;

    private List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> upProductList;

    private CarFootAdapter footAdapter;

    public CarLinearFootView(Context context, List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> upProductList, ShoppingCartDeleteInvalidGoodsListener mListener) {
        super(context);
        // The listener is stored before initView and is called later, when the delete request
        // succeeds.
        this.listener = mListener;
        initView(context, upProductList);
    }

    public void initView(Context context, List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> upProductList) {
        View view = LinearLayout.inflate(context, com.qd.testcodeobfuscation.R.layout.car_linear_foot_view, this);
        ButterKnife.bind(this, view);
        this.upProductList = upProductList;
        // A null or empty list hides the section, yet an adapter is still created so setData can
        // fill it later.
        if (upProductList != null && upProductList.size() > 0) {
            ll_foot.setVisibility(VISIBLE);
        } else {
            ll_foot.setVisibility(GONE);
        }
        RecyclerViewInitUtil.recyclerViewInit(recyclerView, context);
        footAdapter = new CarFootAdapter(R.layout.item_mall_product_foot_item, upProductList);
        recyclerView.setAdapter(footAdapter);
    }

    public void setData(List<ShoppingCarNewDataBean.ResultBean.UpProductListBean> upProductList) {
        this.upProductList = upProductList;
        // The list must not be null; when it is empty only the section is hidden and the adapter
        // keeps its old rows.
        if (upProductList.size() > 0) {
            ll_foot.setVisibility(VISIBLE);
            footAdapter.replaceData(upProductList);
        } else {
            ll_foot.setVisibility(GONE);
        }
    }

    private StringBuffer stringBuffer = new StringBuffer();
    public String cars, carsList;

    @OnClick(R.id.tv_clear_foot)
    public void clear() {
        // Each clear starts from an empty buffer, so only the invalid goods shown now are sent.
        stringBuffer.setLength(0);
        // For ids 12 and 34, cars becomes "12,34," and carsList drops the trailing comma to give
        // "12,34"; an empty list makes substring(0, -1) throw StringIndexOutOfBoundsException.
        for (ShoppingCarNewDataBean.ResultBean.UpProductListBean bean : upProductList) {
            stringBuffer.append(bean.getShoppingCardId() + ",");
        }
        cars = stringBuffer.toString();
        carsList = cars.substring(0, cars.length() - 1);
        delCartCount();
    }

    private ShoppingCartDeleteInvalidGoodsListener listener;

    /**
     * 删除失效商品
     */
    public void delCartCount() {
        ShoppingCartRequest request = new ShoppingCartRequest();
        request.requestDeleteInvalidGoods(carsList, new RequestShoppingDeleteInvalidGoodsListener() {
            @Override
            public void successfulShoppingCartDeleteInvalidGoods() {
                EventBus.getDefault().post(new ShoppingCartGoodsChangeEvent());
                ll_foot.setVisibility(GONE);
                listener.successfulShoppingCartDeleteInvalidGoods();
            }

            @Override
            public void failShoppingCartDeleteInvalidGoods(int ErrorCode, String ErrorMsg) {
                // Failure only logs the code and message; the section stays visible and the
                // listener is not called.
                Logs.e("ErrorCode:" + ErrorCode + ",ErrorMsg:" + ErrorMsg);
            }
        });
    }
}
