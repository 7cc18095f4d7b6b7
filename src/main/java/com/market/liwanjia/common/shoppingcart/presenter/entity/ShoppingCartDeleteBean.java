/*
 * Carries one group's part of a delete selection: the group bean, an int groupNum, and the chosen
 * items, each wrapped in a DeleteBean. Lists of these are what
 * ShoppingCartDeleteGoods.popUpToConfirmDeletion and ShoppingCartDialogListener.determineClickBtn
 * receive. The constructor and setters store the references passed in, so later changes to those
 * cart beans show through here.
 */
package com.market.liwanjia.common.shoppingcart.presenter.entity;

import com.market.liwanjia.car.shoppingcar.bean.ShoppingCarNewDataBean;

import java.util.List;

public class ShoppingCartDeleteBean {

    private ShoppingCarNewDataBean.ResultBean.ProductListBean groupBean;
    private int groupNum;
    private List<DeleteBean> childList;

    public ShoppingCartDeleteBean(int groupNum,ShoppingCarNewDataBean.ResultBean.ProductListBean groupBean,List<DeleteBean> childList){
        this.groupNum=groupNum;
        this.groupBean=groupBean;
        this.childList=childList;
    }

    public int getGroupNum() {
        return groupNum;
    }

    public void setGroupNum(int groupNum) {
        this.groupNum = groupNum;
    }

    public ShoppingCarNewDataBean.ResultBean.ProductListBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(ShoppingCarNewDataBean.ResultBean.ProductListBean groupBean) {
        this.groupBean = groupBean;
    }

    public List<DeleteBean> getChildList() {
        return childList;
    }

    public void setChildList(List<DeleteBean> childList) {
        this.childList = childList;
    }

    /**
     * Wraps a single item bean; its toString embeds that bean's own toString.
     */
    public static class DeleteBean{

        private ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean childBean;

        public DeleteBean(ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean childBean){

            this.childBean=childBean;
        }

        public ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean getChildBean() {
            return childBean;
        }

        public void setChildBean(ShoppingCarNewDataBean.ResultBean.ProductListBean.ShoppingListBean childBean) {
            this.childBean = childBean;
        }

        @Override
        public String toString() {
            return "DeleteBean{" +
                    "childBean=" + childBean +
                    '}';
        }
    }

    /**
     * The text includes the group bean's toString and the list's, and the list's toString calls
     * each DeleteBean.toString.
     */
    @Override
    public String toString() {
        return "ShoppingCartDeleteBean{" +
                "groupBean=" + groupBean +
                ", groupNum=" + groupNum +
                ", childList=" + childList +
                '}';
    }
}
