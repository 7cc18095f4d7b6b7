/*
 * Feeds an ExpandableListView with cart groups, one ProductListBean each, and their item rows,
 * leaving row binding to ShoppingCartGroupHolder and ShoppingCartChildHolder. The holders change
 * selection flags and item counts directly on the shared beans, then call back through
 * ShoppingCartChildListener or ShoppingCartGroupListener. Both callbacks end in
 * notifyDataSetChanged, which redraws the rows and recomputes two things for
 * ShoppingCartSelectState: whether any group is unselected, and the selected total. setData must
 * run before rows are drawn, since the other methods read mList.
 */
package com.market.liwanjia.common.shoppingcart.presenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartSelectState;
import com.market.liwanjia.common.shoppingcart.presenter.holder.ShoppingCartChildHolder;
import com.market.liwanjia.common.shoppingcart.presenter.holder.ShoppingCartGroupHolder;
import com.market.liwanjia.common.shoppingcart.presenter.holder.callback.ShoppingCartChildListener;
import com.market.liwanjia.common.shoppingcart.presenter.holder.callback.ShoppingCartGroupListener;
import com.market.liwanjia.util.ArithUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车Adapter
 *
 */
public class ShoppingCartAdapter extends BaseExpandableListAdapter implements ShoppingCartChildListener, ShoppingCartGroupListener {


    /**
     * The adapter owns this list, but the beans inside are the caller's objects, so selection and
     * count changes made by the holders are visible to whoever passed them in.
     */
    private List<ShoppingCarNewDataBean.ResultBean.ProductListBean> mList=new ArrayList<>();
    private ExpandableListView mExpandableListView;
    private Context mContext;
    private ShoppingCartSelectState mSelectStateListener;

    public ShoppingCartAdapter(Context context, ExpandableListView expandableListView
            , ShoppingCartSelectState selectStateListener){
        mContext=context;
        mExpandableListView=expandableListView;
        mSelectStateListener=selectStateListener;
    }

    /**
     * 设置购物车Adapter数据
     *
     */
    public void setData(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> list){
        // A null list is ignored and the previous data stays shown. An empty list clears the cart
        // but, with zero groups, reports nothing to the select-state listener.
        if(list !=null){
            mList.clear();
            mList.addAll(list);
            // Every group is expanded so its item rows show without a tap; getGroupCount already
            // reflects the new list at this point.
            for (int i = 0; i < getGroupCount(); i++) {
                mExpandableListView.expandGroup(i);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public int getGroupCount() {
        return mList.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A group whose shopping list is null or empty gets no child rows, so getChild is never
        // asked for it.
        if (mList.size()> 0 && mList.get(i).getShoppingList() !=null && mList.get(i).getShoppingList().size()>0){
            return mList.get(i).getShoppingList().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int i) {
        return mList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return mList.get(i).getShoppingList().get(i1);
    }

    /**
     * Ids are plain positions and hasStableIds is false, so an id means nothing once the data
     * changes.
     */
    @Override
    public long getGroupId(int i) {
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup viewGroup) {

        ShoppingCartGroupHolder holder;
        if (convertView==null){
            holder=new ShoppingCartGroupHolder(mContext);
            convertView=holder.getView();
            convertView.setTag(holder);
        }else {
            holder=(ShoppingCartGroupHolder)convertView.getTag();
        }

        holder.setData(groupPosition,mList.get(groupPosition),this);

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup viewGroup) {
        ShoppingCartChildHolder holder;
        if (convertView==null){
            holder=new ShoppingCartChildHolder(mContext);
            convertView=holder.getView();
            convertView.setTag(holder);
        }else {
            holder=(ShoppingCartChildHolder)convertView.getTag();
        }

        // The holder gets the whole group bean plus childPosition and picks the item itself.
        holder.setData(mContext,childPosition,isLastChild,mList.get(groupPosition),this);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // The list itself does not select rows; taps are handled by the click listeners each
        // holder sets on its own views.
        return false;
    }

    @Override
    public void startChildNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    @Override
    public void startGroupNotifyDataSetChanged() {
        notifyDataSetChanged();
    }

    /**
     * Both holder callbacks land here, so every selection toggle or count change redraws the rows
     * and pushes fresh totals.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();

        // When no listener was given or the list is empty, nothing is reported, and the caller
        // keeps the last state it saw.
        if(mSelectStateListener !=null && mList.size()>0){
            boolean hasUnselected=false;
            String Amount="0";

            for (ShoppingCarNewDataBean.ResultBean.ProductListBean bean:mList){
                // This reads only each group's own flag, not its items' flags; one unselected
                // group makes hasUnselected true.
                if(!bean.isSelect()){
                    hasUnselected=true;
                }

                // The total sums the selected items of every group, whether or not the group
                // itself is selected, and is kept as a String through ArithUtils.
                Amount=ArithUtils.addition(Amount,calculationAmount(bean.getShoppingList()));

            }

            mSelectStateListener.ShoppingCartSelectState(hasUnselected,Amount);
        }
    }
    /**
     * 计算购物车合计数
     *
     */
    private String calculationAmount(List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> shoppingList) {

        String Amount="0";
        // A group may come without a list (getChildrenCount shows it with no items): it adds nothing.
        if (shoppingList == null) {
            return Amount;
        }

        for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean bean:shoppingList){
            // Only selected items count. An item's price is its promotion price when promotionFlag
            // is "1", otherwise its retail price.
            if(bean.isSelect()){

                String price="1".equals(bean.getPromotionFlag()) ?String.valueOf(bean.getPromotionPrice())
                        :String.valueOf(bean.getRetailPrice());

                // Each item adds productNum times its price. For example, 3 items with
                // promotionFlag "1" add 3 times promotionPrice, and retailPrice is ignored.
                Amount=ArithUtils.addition(
                        Amount
                        ,ArithUtils.getMultiplication(
                                String.valueOf(bean.getProductNum())
                                ,price)
                );

            }
        }

        return Amount;
    }
}
