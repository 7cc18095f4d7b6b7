/*
 * Response model for adding or changing a cart item. Its result gives an outcome code and the
 * quantity the server accepted.
 */
package com.market.liwanjia.common.shoppingcart.presenter.entity;

import com.market.liwanjia.entry.BaseBean;

/**
 * 购物车增加或修改的结果
 */
public class ShoppingCartAddGoodsResponse extends BaseBean {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * type：0 库存不足，1 成功，2 商品已下架；productAount 为服务端接受的数量
     */
    public static class ResultBean {
        /**
         * An unset type reads as 0, the same value as the out-of-stock code, and an unset quantity
         * reads as 0 too.
         */
        private int type;
        private int productAount;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getProductAount() {
            return productAount;
        }

        public void setProductAount(int productAount) {
            this.productAount = productAount;
        }
    }
}
