/*
 * Builds and binds the header row of one cart group, showing its name, its rule text and a check
 * box for the whole group. A tap on the check box flips the group's flag and writes the same value
 * into every item of the group. It then asks the adapter, through ShoppingCartGroupListener, to
 * redraw, which also re-renders the item rows and totals.
 */
package com.market.liwanjia.common.shoppingcart.presenter.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.holder.callback.ShoppingCartGroupListener;
import com.market.liwanjia.newliwanjia.R;

/**
 * 购物车店铺标签
 *
 */
public class ShoppingCartGroupHolder {

    private View mView;

    private RelativeLayout checkBoxBtn;
    private ImageView checkBox;

    private TextView storeName,storeRule;

    public ShoppingCartGroupHolder(Context context){
        mView= LayoutInflater.from(context).inflate(R.layout.item_shopping_cart_group,null);

        checkBoxBtn=mView.findViewById(R.id.rl_shopping_cart_group_check);
        checkBox=mView.findViewById(R.id.iv_shopping_cart_group_checkBox);
        storeName=mView.findViewById(R.id.tv_shopping_cart_group_name);
        storeRule=mView.findViewById(R.id.tv_shopping_cart_group_rule);
    }

    public View getView() {
        return mView;
    }

    public void setData(int position, ShoppingCarNewDataBean.ResultBean.ProductListBean bean
            , ShoppingCartGroupListener listener){

        storeRule.setText(bean.getRuleName());
        storeName.setText(bean.getShoppingName());

        selectGroupLogic(bean,checkBoxBtn,checkBox,listener);

    }

    /**
     * 父选择按钮的逻辑
     */
    private void selectGroupLogic(final ShoppingCarNewDataBean.ResultBean.ProductListBean bean
            , RelativeLayout relativeLayout, ImageView checkBox, final ShoppingCartGroupListener listener){

        // The icon is set as the view background, unlike the item check box, which sets its image.
        if (bean.isSelect()) {
            checkBox.setBackgroundResource(R.mipmap.gouwuche);
        } else {
            checkBox.setBackgroundResource(R.drawable.checkbox_bg);
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Selecting the group selects all its items, and deselecting it clears them all,
                // replacing any item-by-item choices.
                if (bean.isSelect()) {
                    changeGoodsData(false, bean);
                } else {
                    changeGoodsData(true, bean);
                }
                listener.startGroupNotifyDataSetChanged();
            }
        });
    }

    /**
     * 更改组及里面子数据
     *
     */
    private void changeGoodsData(boolean isSelect, ShoppingCarNewDataBean.ResultBean.ProductListBean bean){

        // The group flag is set even when the shopping list is null; there are then no items to
        // change.
        bean.setSelect(isSelect);
        if (bean.getShoppingList() == null) {
            return;
        }

        for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean listBean:bean.getShoppingList()){

            listBean.setSelect(isSelect);

        }

    }
}
