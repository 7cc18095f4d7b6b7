/*
 * Builds and binds one cart item row: check box, name, spec text, price block, source label,
 * image, count with minus and plus buttons, and a tap area that opens the product page. Rows are
 * reused, so setData picks the item from the group bean by position and wires every click listener
 * again. Selection clicks and count changes write straight into the shared beans, and count
 * changes also go to the server through ShoppingCartRequest. Both paths finish with
 * startChildNotifyDataSetChanged, so the adapter redraws and recomputes totals; a failed count
 * change puts the previous count back into the bean.
 */
package com.market.liwanjia.common.shoppingcart.presenter.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartAddGoodsResponse;
import com.market.liwanjia.common.shoppingcart.presenter.holder.callback.ShoppingCartChildListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartIncreaseReduceListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.webview.MyWebViewOneActivity;

public class ShoppingCartChildHolder {

    private View mView;
    /**
     * Shown only under the last item of a group.
     */
    private View lastView;
    private RelativeLayout itemJumpMsg;
    public ImageView checkBox;
    public ImageView goodsImg;
    private TextView goodsName,goodsDesc,goodsNum,spTip;
    private LinearLayout goodsCXLayout;
    private TextView goodsDescx,nowPrice,oldPrice,cxPrice;
    private RelativeLayout checkBoxBtn;
    private TextView reduceBtn,increaseBtn;

    public ShoppingCartChildHolder(Context context){
        mView= LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_child,null);

        lastView=mView.findViewById(R.id.view_shopping_cart_child_last);
        itemJumpMsg=mView.findViewById(R.id.rl_shopping_cart_child_jump_item);
        checkBox=mView.findViewById(R.id.iv_shopping_cart_child_checkBox);
        goodsImg=mView.findViewById(R.id.iv_shopping_cart_child_img);
        goodsName=mView.findViewById(R.id.tv_shopping_cart_child_goods_name);
        goodsDesc=mView.findViewById(R.id.tv_shopping_cart_child_goods_desc);
        spTip=mView.findViewById(R.id.tv_shopping_cart_child_sp);

        goodsCXLayout = mView.findViewById(R.id.ll_shopping_cart_child_goods_cx);
        goodsDescx = mView.findViewById(R.id.tv_shopping_cart_child_goods_desc_cx);
        oldPrice = mView.findViewById(R.id.tv_shopping_cart_child_old_price_cx);
        cxPrice = mView.findViewById(R.id.tv_shopping_cart_child_cx_price_cx);
        nowPrice = mView.findViewById(R.id.tv_shopping_cart_child_goods_price);

        goodsNum=mView.findViewById(R.id.tv_shopping_cart_child_goods_Num);
        checkBoxBtn=mView.findViewById(R.id.rl_shopping_cart_child_check);
        reduceBtn=mView.findViewById(R.id.tv_shopping_cart_child_reduce);
        increaseBtn=mView.findViewById(R.id.tv_shopping_cart_child_increase);
    }

    public View getView() {
        return mView;
    }

    public void setData(Context context, final int position, boolean isLast,
                        ShoppingCarNewDataBean.ResultBean.ProductListBean bean,
                        final ShoppingCartChildListener listener){

        // A missing list or a null item hides the whole row and returns before any text or
        // listener is bound.
        if(bean.getShoppingList() ==null || bean.getShoppingList().size()==0 || bean.getShoppingList().get(position)==null){
            Logs.e("ERROR:Shopping Cart child data is error!");
            mView.setVisibility(View.GONE);
            return;
        }
        // Rows are recycled, so a row hidden by the check above must be made visible again when it
        // gets valid data.
        mView.setVisibility(View.VISIBLE);
        lastView.setVisibility(View.GONE);

        if(isLast){
            lastView.setVisibility(View.VISIBLE);
        }else {
            lastView.setVisibility(View.GONE);
        }

        // This is the same object the adapter holds, so the click listeners below change cart data
        // in place.
        final ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean goodsBean = bean.getShoppingList().get(position);

        selectChildLogic(bean,goodsBean,checkBox,checkBoxBtn,listener);

        goodsName.setText(goodsBean.getProName());
        goodsNum.setText(String.valueOf(goodsBean.getProductNum()));

        // goodsDesc is hidden for promotion items, and goodsDescx carries the same text for them.
        String text = goodsBean.getSkuAttrText()+"/"+goodsBean.getPackUnit();
        goodsDesc.setText(text);
        goodsDescx.setText(text);

        // promotionFlag "1" shows the struck-through retail price beside the promotion price, the
        // same price the adapter's calculationAmount uses for totals. Any other flag shows only
        // the retail price.
        if("1".equals(goodsBean.getPromotionFlag())){
            oldPrice.setText(String.valueOf(goodsBean.getRetailPrice()));
            // 加入删除线
            oldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            text = "¥" + goodsBean.getPromotionPrice();

            cxPrice.setText(text);
            goodsCXLayout.setVisibility(View.VISIBLE);
            nowPrice.setVisibility(View.GONE);
            goodsDesc.setVisibility(View.GONE);

        }else {
            text = "¥" + goodsBean.getRetailPrice();

            nowPrice.setText(text);

            nowPrice.setVisibility(View.VISIBLE);
            goodsDesc.setVisibility(View.VISIBLE);
            goodsCXLayout.setVisibility(View.GONE);

        }

        // dontTransform stops Glide from applying the ImageView's scale-type transformation to the
        // loaded image.
        Glide.with(context).load(goodsBean.getImgUrl())
                .apply(new RequestOptions().dontTransform())
                .into(goodsImg);

        // productSource "1", "2" and "3" each show a fixed label; an empty, null or other code
        // hides the label.
        if(TextUtils.isEmpty(goodsBean.getProductSource())) {
            spTip.setText("");
            spTip.setVisibility(View.GONE);
        }else {

            switch (goodsBean.getProductSource()) {
                case "1":
                    spTip.setText("网上商城");
                    spTip.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    spTip.setText("本地商城");
                    spTip.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    spTip.setText("附近商家");
                    spTip.setVisibility(View.VISIBLE);
                    break;
                default:
                    spTip.setText("");
                    spTip.setVisibility(View.GONE);
                    break;
            }
        }

        // The bean count is lowered before the request goes out, but the on-screen count changes
        // only when the server answers. For example, at count 3 the bean is set to 2, 2 is sent,
        // and 3 is kept to restore on failure. At count 1 nothing is sent and only a toast is
        // shown.
        reduceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int num=goodsBean.getProductNum();

                if(num>1){
                    num--;
                    goodsBean.setProductNum(num);
                    requestShoppingCartIncreaseReduce(bean.getShoppingType(),goodsBean,listener,num+1);

                }else {
                    ToastUtils.showLong("商品不能再减少了");
                }
            }
        });

        // There is no local upper limit. Count 5 becomes 6 and is sent, with 5 kept for rollback;
        // the server may answer with a lower count (type 0), which then replaces it.
        increaseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int num=goodsBean.getProductNum()+1;
                goodsBean.setProductNum(num);
                requestShoppingCartIncreaseReduce(bean.getShoppingType(),goodsBean,listener,num-1);

            }
        });

        // A non-zero commercialTenantId picks the merchant product page and adds merchantId;
        // otherwise the mall product page is used. Both add refSkuId and open the URL in
        // MyWebViewOneActivity.
        itemJumpMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String url;
                if(goodsBean.getCommercialTenantId() !=0){
                    url = PublicMethod.urlChangeNeary(BaseAPI.MALL_PRODUCT_NEARY);
                    url = url + "&merchantId=" + goodsBean.getCommercialTenantId() + "&refSkuId=" + goodsBean.getSkuId();

                }else {
                    url = PublicMethod.urlChangeNeary(BaseAPI.MALL_PRODUCT);
                    url = url + "&refSkuId=" + goodsBean.getSkuId();
                }

                MyWebViewOneActivity.startActivity(context
                        , "", url, false);
            }
        });
    }

    /**
     * 增加减少商品数量
     */
    private void requestShoppingCartIncreaseReduce(String type, final ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean goodsBean, final ShoppingCartChildListener listener, final int savedNum) {

        // The count sent is the bean's already-changed value, so the server receives the new
        // total, not a step. type is the group's shoppingType, and savedNum is used only if the
        // call fails.
        new ShoppingCartRequest().requestShoppingCartIncreaseReduce(
                goodsBean.getCommercialTenantId(), goodsBean.getShoppingCardId()
                , goodsBean.getSkuId(), goodsBean.getProductNum(), type
                ,goodsBean.getProductSource(),new RequestShoppingCartIncreaseReduceListener() {
                    @Override
                    public void successfulShoppingCartIncreaseReduce(ShoppingCartAddGoodsResponse.ResultBean bean) {
                        // Types 0, 1 and 2 all copy the server's count into the bean and the text,
                        // and 0 and 2 also show a toast. Any other type is shown as a failure.
                        switch (bean.getType()){
                            case 0://数量被库存限制
                                ToastUtils.showLong("库存不足！");
                                goodsBean.setProductNum(bean.getProductAount());
                                goodsNum.setText(
                                        String.valueOf(goodsBean.getProductNum()));
                                break;
                            case 1://正常状态
                                goodsBean.setProductNum(bean.getProductAount());
                                goodsNum.setText(
                                        String.valueOf(goodsBean.getProductNum()));
                                break;
                            case 2://下架
                                ToastUtils.showLong("商品已下架");
                                goodsBean.setProductNum(bean.getProductAount());
                                goodsNum.setText(
                                        String.valueOf(goodsBean.getProductNum()));
                                break;
                            default:
                                // An unknown type goes through the failure path below, so the
                                // count is rolled back and the adapter is not notified.
                                failShoppingCartIncreaseReduce(bean.getType(), "返回未约定状态");
                                return;
                        }

                        // Only types 0 to 2 reach here; the adapter then redraws and recomputes
                        // the selected total with the server's count.
                        listener.startChildNotifyDataSetChanged();
                    }

                    @Override
                    public void failShoppingCartIncreaseReduce(int StateCode, String msg) {
                        // The click never changed the goodsNum text, so only the bean needs
                        // restoring, and the adapter is not notified.
                        Logs.e("错误码："+StateCode+"ErrorMsg:\n"+msg);
                        // The server keeps the count it had, so the bean goes back to it.
                        goodsBean.setProductNum(savedNum);
                        ToastUtils.showLong("添加商品失败："+StateCode);
                    }
                });

    }

    /**
     * 子选择按钮的逻辑
     */
    private void selectChildLogic(final ShoppingCarNewDataBean.ResultBean.ProductListBean bean
            ,final ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean goodsBean
            , final ImageView checkBoxImage, final RelativeLayout checkBoxLayout
            , final ShoppingCartChildListener listener){

        // A selected group forces each item it draws to selected. An unselected group leaves item
        // flags as they are, so items can be selected on their own.
        if(bean.isSelect()) {
            goodsBean.setSelect(bean.isSelect());
        }

        // The item icon is set as the image, while ShoppingCartGroupHolder sets its icon as the
        // background.
        if (goodsBean.isSelect()) {
            checkBoxImage.setImageResource(R.mipmap.gouwuche);
        } else {
            checkBoxImage.setImageResource(R.drawable.checkbox_bg);
        }

        checkBoxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deselecting an item always clears its group's flag. Selecting one sets the group
                // only once every item in it is selected; for example, a group of 3 with 2
                // selected becomes selected when the third is tapped.
                if (goodsBean.isSelect()) {
                    goodsBean.setSelect(false);

                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    }
                } else {
                    goodsBean.setSelect(true);

                    if (isSelectAllChild(bean)) {
                        bean.setSelect(true);
                    }
                }

                listener.startChildNotifyDataSetChanged();
            }
        });
    }

    /**
     * 判断该组里是否全被选中
     *
     */
    private  boolean isSelectAllChild(ShoppingCarNewDataBean.ResultBean.ProductListBean bean){

        // An empty list gives true. The list is not null-checked here, but setData wires the click
        // only after confirming the list exists.
        boolean isAllSelected=true;
        for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean childBean:bean.getShoppingList()){

            if(!childBean.isSelect()){
                isAllSelected=false;
            }

        }

        return isAllSelected;
    }
}
