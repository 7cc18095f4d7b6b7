/*
 * Keeps the shopping cart list logic outside the fragment. It decides from a stored token whether
 * to fetch the cart, finds the selected groups and items, builds comma-joined id strings for
 * requests, removes deleted entries from the local list, and sets the selection for every entry.
 * deleteGoods produces ShoppingCartDeleteBean records, and showDeleteDialog,
 * deleteServiceSelectGoods and deleteLocalSelectGoods take those same records as input. Each
 * record stores a group's position in the list given to deleteGoods, so that list must not be
 * reordered before the local delete. Cart state lives only in the bean lists passed in; results go
 * back through listener callbacks.
 */
package com.market.liwanjia.common.shoppingcart.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDeleteGoods;
import com.market.liwanjia.common.shoppingcart.presenter.callback.ShoppingCartDialogListener;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartDeleteBean;
import com.market.liwanjia.common.shoppingcart.presenter.entity.ShoppingCartSelectGoods;
import com.market.liwanjia.common.shoppingcart.presenter.request.ShoppingCartRequest;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartCheckAddressListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.RequestShoppingCartDeleteGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.ShoppingCartDeleteLocalGoodsListener;
import com.market.liwanjia.common.shoppingcart.presenter.request.callback.ShoppingCartRequestListener;
import com.market.liwanjia.dialog.UniversalDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShoppingCartMar {
    // 获取ShoppingCartMar
    private static ShoppingCartMar mMar;

    public ShoppingCartMar() {
    }

    /**
     * Double-checked: the outer test skips locking once the instance exists, and the inner test
     * stops two threads that both saw null from each creating one.
     */
    public static ShoppingCartMar getInstance() {
        if (mMar == null) {
            synchronized (ShoppingCartMar.class) {
                if (mMar == null) {
                    mMar = new ShoppingCartMar();
                }
            }
        }
        return mMar;
    }

    /**
     * 获取购物车数据
     *
     * @param listener
     */
    public void requestShoppingCartData(ShoppingCartRequestListener listener) {
        // A non-empty USER_TOKEN in shared preferences counts as logged in; a guest gets
        // failShoppingCart at once and no request is made.
        if (!StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))) { // 用户登录状态，获取网络数据
            new ShoppingCartRequest().requestShoppingCartData(listener);
        } else { // 访客，无需获取网络数据
            listener.failShoppingCart("用户未登录，无需获取购物车数据！");
        }
    }

    /**
     * 設置ExpandableListView点击事件
     *
     * @param expandableListView
     */
    public void setOnGroupClick(ExpandableListView expandableListView, final boolean flag) {
        // flag is fixed when the listener is set; calling again with another value replaces the
        // view's listener.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // 返回true则不会展开或收回 点击没有效果
                // 返回false则会展开或收回
                return flag;
            }
        });
    }

    /**
     * 删除购物车商品
     *
     * @param listGood
     * @param listener
     */
    public void deleteGoods(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> listGood, ShoppingCartDeleteGoods listener) {
        // Records store the group's index i in listGood, and deleteLocalSelectGoods later looks
        // groups up by it, so both calls need the same list in the same order.
        List<ShoppingCartDeleteBean> deleteLists = new ArrayList<>(); //删除的数据
        // 是否需要弹出删除框
        boolean isDelete = false;

        // 删除商品序号
        for (int i = 0; i < listGood.size(); i++) {
            // 获取原数据
            ShoppingCarNewDataBean.ResultBean.ProductListBean goodsBean = listGood.get(i);

            // A selected group gets a null child list, meaning the whole group; its items are then
            // not checked one by one.
            if (goodsBean.isSelect()) { // 父类被选中
                deleteLists.add(new ShoppingCartDeleteBean(i, goodsBean, null));
                isDelete = true;
            } else { // 父类没被选中,判断子类
                // 获取子类数据
                List<ShoppingCartDeleteBean.DeleteBean> deleteBeans = new ArrayList<>();

                // Without an item list, an unselected group adds nothing. Example: group 0
                // selected and group 1 with items 0 and 2 selected give two records, (0, group,
                // null) and (1, group, [item0, item2]).
                List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> list = goodsBean.getShoppingList();
                if (list == null) {
                    continue;
                }
                for (int j = 0; j < list.size(); j++) {
                    ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean listBean = list.get(j);

                    if (listBean.isSelect()) {
                        deleteBeans.add(new ShoppingCartDeleteBean.DeleteBean(listBean));
                        isDelete = true;
                    }
                }

                if (deleteBeans.size() > 0) {
                    deleteLists.add(new ShoppingCartDeleteBean(i, goodsBean, deleteBeans));
                }
            }
        }

        // isDelete is true exactly when deleteLists is non-empty, so the listener gets either at
        // least one record or noDeleteGoods.
        if (isDelete) { // 弹出对话框确定删除
            listener.popUpToConfirmDeletion(deleteLists);
        } else { // 未选中商品
            listener.noDeleteGoods();
        }
    }

    /**
     * 网络删除全选商品
     *
     * @param deleteLists
     */
    public void deleteServiceSelectGoods(List<ShoppingCartDeleteBean> deleteLists, RequestShoppingCartDeleteGoodsListener listener) {
        // 拼接成功后请求数据的id
        StringBuffer buffer = new StringBuffer();

        for (ShoppingCartDeleteBean cartDeleteBean : deleteLists) {
            ShoppingCarNewDataBean.ResultBean.ProductListBean mGroup = cartDeleteBean.getGroupBean();
            // A record with children adds only those children's cart ids; a record without
            // children stands for the whole group and adds the ids of all its items.
            if (cartDeleteBean.getChildList() != null && cartDeleteBean.getChildList().size() >= 1) {
                // 获取删除的子类
                List<ShoppingCartDeleteBean.DeleteBean> cartDeleteBeans = cartDeleteBean.getChildList();

                for (ShoppingCartDeleteBean.DeleteBean deleteBean : cartDeleteBeans) { // 遍历子类，获取子类id
                    ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean sucGoods = deleteBean.getChildBean();
                    buffer.append((sucGoods.getShoppingCardId()) + ",");
                }
            } else { // 没有子类，获取父类id
                List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> list = mGroup.getShoppingList();
                if (list == null) {
                    // A whole group with no item list adds no ids, but its record stays in
                    // deleteLists.
                    continue;
                }
                for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean bean : list) {
                    buffer.append((bean.getShoppingCardId()) + ",");
                }
            }
        }

        // Drops the trailing comma: ids 12 and 15 give "12,15," then "12,15". Groups without goods
        // give no id: there is nothing to delete on the server, so they are only removed here.
        String string = buffer.toString();
        if (string.isEmpty()) {
            listener.successfulShoppingCartDeleteServiceGoods(deleteLists);
            return;
        }
        String shoppingCarIds = string.substring(0, string.length() - 1);

        new ShoppingCartRequest().requestShoppingCartDeleteGoods(shoppingCarIds, deleteLists, listener);
    }

    /**
     * 获取订单中选中的商品skuId和购物车id
     *
     * @param mListGood
     * @return
     */
    public ShoppingCartSelectGoods getSelectGoodsIds(List<ShoppingCarNewDataBean.ResultBean.ProductListBean> mListGood) {
        // Only item flags are read here; a group's own selected flag adds nothing unless its items
        // are selected too.
        StringBuffer skuIdBuffer = new StringBuffer();
        StringBuffer idBuffer = new StringBuffer();
        for (ShoppingCarNewDataBean.ResultBean.ProductListBean goodsBean : mListGood) {
            List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> list = goodsBean.getShoppingList();
            if (list == null) {
                continue;
            }
            for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean listBean : list) {
                if (listBean.isSelect()) { //判断子类是否被选中
                    // Both buffers grow in the same loop, so the n-th sku id and the n-th cart id
                    // belong to the same item.
                    skuIdBuffer.append((listBean.getSkuId() + ","));
                    idBuffer.append((listBean.getShoppingCardId() + ","));
                }
            }
        }

        String skuIdBefore = skuIdBuffer.toString();
        String skuId = "";
        // With nothing selected, both strings stay empty rather than null; otherwise the trailing
        // comma is cut, so "7,9," becomes "7,9".
        if (!TextUtils.isEmpty(skuIdBefore)) {
            skuId = skuIdBefore.substring(0, skuIdBefore.length() - 1);
        }

        String idBefore = idBuffer.toString();
        String shoppingCarIds = "";
        if (!TextUtils.isEmpty(idBefore)) {
            shoppingCarIds = idBefore.substring(0, idBefore.length() - 1);
        }

        return new ShoppingCartSelectGoods(skuId, shoppingCarIds);
    }

    /**
     * 本地删除全选商品
     *
     * @param deleteLists
     * @param listG
     */
    public void deleteLocalSelectGoods(List<ShoppingCartDeleteBean> deleteLists, List<ShoppingCarNewDataBean.ResultBean.ProductListBean> listG, ShoppingCartDeleteLocalGoodsListener listener) {
        // 删除集合
        List<ShoppingCarNewDataBean.ResultBean.ProductListBean> list = new ArrayList<>();

        for (ShoppingCartDeleteBean cartDeleteBean : deleteLists) {
            // 获取删除的商品序号
            int num = cartDeleteBean.getGroupNum();
            // get(num) depends on num still pointing to the same group as when deleteGoods built
            // the record.
            ShoppingCarNewDataBean.ResultBean.ProductListBean group = listG.get(num);

            if (cartDeleteBean.getChildList() != null && cartDeleteBean.getChildList().size() >= 1) { // 如果有子类
                // 获取删除的子类
                List<ShoppingCartDeleteBean.DeleteBean> list2 = cartDeleteBean.getChildList();
                List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> listObject = new ArrayList<>();
                for (ShoppingCartDeleteBean.DeleteBean deleteBean : list2) { // 遍历子类，获取子类数据
                    ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean sucGoods = deleteBean.getChildBean();
                    listObject.add(sucGoods);
                }
                // Selected items are removed in place from the group's own list; the group stays
                // even if this leaves it empty.
                group.getShoppingList().removeAll(listObject);
            } else { // 没有子类，添加父类
                // Whole groups are collected and removed after the loop, because removing them
                // here would shift the indexes that later records look up.
                list.add(group);
            }
        }

        if (list.size() > 0) {
            // removeAll drops every entry equal to a collected group; listG itself is changed and
            // then handed to the listener.
            listG.removeAll(list);
        }

        listener.successfulDeleteLocalGoods(listG);
    }

    /**
     * 选择全部或全不选商品
     *
     * @param isSelectAll true 选择全部；false 全不选
     * @param listG
     */
    public void SelectAllGoods(boolean isSelectAll, List<ShoppingCarNewDataBean.ResultBean.ProductListBean> listG) {
        // Applies isSelectAll to every group and all its children, so there is no partial state
        // afterwards.
        for (int i = 0; i < listG.size(); i++) { // 数据更改
            ShoppingCarNewDataBean.ResultBean.ProductListBean goodsBean = listG.get(i);
            if (isSelectAll) { // 选择全部
                changeGoodsData(true, goodsBean);
            } else { // 全不选
                changeGoodsData(false, goodsBean);
            }
        }
    }

    /**
     * 更改商品选中状态
     *
     * @param isSelect 是否选中
     * @param goodsBean
     */
    private void changeGoodsData(boolean isSelect, ShoppingCarNewDataBean.ResultBean.ProductListBean goodsBean) {
        // The group flag is set even when the group has no item list; only the item loop is
        // skipped then.
        goodsBean.setSelect(isSelect);

        List<ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean> list = goodsBean.getShoppingList();
        if (list == null) {
            return;
        }
        for (ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean listBean : list) {
            listBean.setSelect(isSelect);
        }
    }

    /**
     * Only the right confirm button passes goodsList on to the listener; the left cancel button
     * does nothing, so nothing is deleted.
     */
    public void showDeleteDialog(Context context, List<ShoppingCartDeleteBean> goodsList, ShoppingCartDialogListener listener) {
        UniversalDialog.showMyDialog(context, "取消", "确定", "确定要删除商品吗？", new UniversalDialog.MyDialogListener() {
            @Override
            public void rightClickBtn() {
                listener.determineClickBtn(goodsList);
            }

            @Override
            public void leftClickBtn() {

            }
        });
    }

    // 拦截返回键的首次按下
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        // getRepeatCount is 0 for both the down and the up event of a single back press, so both
        // are consumed; held or other keys are left to the dialog.
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        }
    };

    /**
     * 购物车结算前校验收货地址网络请求
     */
    public void requestShoppingCartCheckAddress(RequestShoppingCartCheckAddressListener listener) {
        // Unlike requestShoppingCartData, this makes no login check; each call creates a new
        // ShoppingCartRequest.
        new ShoppingCartRequest().requestShoppingCartCheckAddress(listener);
    }
}
