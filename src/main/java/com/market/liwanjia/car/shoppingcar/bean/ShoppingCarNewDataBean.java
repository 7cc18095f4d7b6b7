/*
 * Holds the cart list response returned by ShoppingCartServer.getCarList: a code, message,
 * timestamp and trace id around a result with two lists. upProductList is a flat list of items,
 * while productList groups items under a shop entry that carries its own shoppingList. Each item
 * is a field bag with getters and setters; only getShoppingName and getProName do any work,
 * turning a null or empty value into "" and storing it back. The boolean select flags start false
 * and change only through their setters, and nothing here links a shop's flags to its items'
 * flags.
 */
package com.market.liwanjia.car.shoppingcar.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 购物车列表
 */
public class ShoppingCarNewDataBean {
    /**
     * Status code of the response; this class does not check it, so callers decide which values
     * mean success before reading result.
     */
    private int code;
    private String msg;
    /**
     * Kept as a String; nothing here parses it into a time value.
     */
    private String timestamp;
    /**
     * Stays null when no result was set, so getResult().getProductList() needs a null check first.
     */
    private ResultBean result;
    private String traceId;
    public int getCode() {
        return code;
    }
    public void setCode(int code) {
        this.code = code;
    }
    public String getMsg() {
        return msg;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public ResultBean getResult() {
        return result;
    }
    public void setResult(ResultBean result) {
        this.result = result;
    }
    public String getTraceId() {
        return traceId;
    }
    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    /**
     * Carries the two item lists; either may be null independently of the other, and neither
     * getter substitutes an empty list.
     */
    public static class ResultBean {
        /**
         * Items listed flat, one UpProductListBean per entry, with no shop grouping level.
         */
        private List<UpProductListBean> upProductList;
        /**
         * Shop-level groups; each group's items sit in its own shoppingList.
         */
        private List<ProductListBean> productList;

        public List<UpProductListBean> getUpProductList() {
            return upProductList;
        }

        public void setUpProductList(List<UpProductListBean> upProductList) {
            this.upProductList = upProductList;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public void setProductList(List<ProductListBean> productList) {
            this.productList = productList;
        }

        /**
         * Has the same item fields as ProductListBean.ShoppingListBean, minus the isSelect flag
         * and productSource, and without that class's empty-name handling in getProName.
         */
        public static class UpProductListBean {
            private int commercialTenantId;
            private String merchantName;
            private int shoppingCardId;
            private int distributionRuleId;
            private int skuId;
            private int productNum;
            private String packUnit;
            private String skuAttrText;
            private String proName;
            private double retailPrice;
            /**
             * The four promotion fields are typed Object, so a caller must check the runtime type
             * before using one as a number or as text; a missing value stays null.
             */
            private Object promotionPrice;
            private Object promotionFlag;
            private Object promotionStartTime;
            private Object promotionEndTime;
            private String imgUrl;
            /**
             * An int here, whereas CarBeanEntry uses a double under the same name; nothing in this
             * class bounds productNum by it.
             */
            private int maxProductNum;
            /**
             * Kept as a String rather than a boolean, so the setter stores any value unchecked;
             * compare it with equals, not ==.
             */
            private String isUp;
            private String inventoryFlag;

            public int getCommercialTenantId() {
                return commercialTenantId;
            }

            public void setCommercialTenantId(int commercialTenantId) {
                this.commercialTenantId = commercialTenantId;
            }

            public String getMerchantName() {
                return merchantName;
            }

            public void setMerchantName(String merchantName) {
                this.merchantName = merchantName;
            }

            public int getShoppingCardId() {
                return shoppingCardId;
            }

            public void setShoppingCardId(int shoppingCardId) {
                this.shoppingCardId = shoppingCardId;
            }

            public int getDistributionRuleId() {
                return distributionRuleId;
            }

            public void setDistributionRuleId(int distributionRuleId) {
                this.distributionRuleId = distributionRuleId;
            }

            /**
             * This response names the SKU field skuId, whereas CartCountBean and UpdateCarenry
             * name theirs productSkuId.
             */
            public int getSkuId() {
                return skuId;
            }

            public void setSkuId(int skuId) {
                this.skuId = skuId;
            }

            public int getProductNum() {
                return productNum;
            }

            public void setProductNum(int productNum) {
                this.productNum = productNum;
            }

            public String getPackUnit() {
                return packUnit;
            }

            public void setPackUnit(String packUnit) {
                this.packUnit = packUnit;
            }

            public String getSkuAttrText() {
                return skuAttrText;
            }

            public void setSkuAttrText(String skuAttrText) {
                this.skuAttrText = skuAttrText;
            }

            public String getProName() {
                return proName;
            }

            public void setProName(String proName) {
                this.proName = proName;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public Object getPromotionPrice() {
                return promotionPrice;
            }

            public void setPromotionPrice(Object promotionPrice) {
                this.promotionPrice = promotionPrice;
            }

            public Object getPromotionFlag() {
                return promotionFlag;
            }

            public void setPromotionFlag(Object promotionFlag) {
                this.promotionFlag = promotionFlag;
            }

            public Object getPromotionStartTime() {
                return promotionStartTime;
            }

            public void setPromotionStartTime(Object promotionStartTime) {
                this.promotionStartTime = promotionStartTime;
            }

            public Object getPromotionEndTime() {
                return promotionEndTime;
            }

            public void setPromotionEndTime(Object promotionEndTime) {
                this.promotionEndTime = promotionEndTime;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public int getMaxProductNum() {
                return maxProductNum;
            }

            public void setMaxProductNum(int maxProductNum) {
                this.maxProductNum = maxProductNum;
            }

            public String getIsUp() {
                return isUp;
            }

            public void setIsUp(String isUp) {
                this.isUp = isUp;
            }

            public String getInventoryFlag() {
                return inventoryFlag;
            }

            public void setInventoryFlag(String inventoryFlag) {
                this.inventoryFlag = inventoryFlag;
            }
        }

        /**
         * A shop group: name, rule name, shoppingType and the list of its items, plus two
         * selection flags that the caller sets.
         */
        public static class ProductListBean {
            /**
             * Starts false; setSelect changes only this flag, and neither isSelect_shop nor any
             * item's isSelect. For example, a group whose two items both have isSelect true still
             * reports false here until setSelect(true) is called on it.
             */
            private boolean isSelect;

            public boolean isSelect() {
                return isSelect;
            }

            /**
             * The setter name drops the "is" prefix, the usual JavaBean pairing for a boolean
             * field named this way.
             */
            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getShoppingType() {
                return shoppingType;
            }

            public void setShoppingType(String shoppingType) {
                this.shoppingType = shoppingType;
            }

            /**
             * shoppingType 拼团购类型  wholesale批发购   jackpot周末捡漏商铺
             */
            private String shoppingType;


            /**
             * 是否选择当前商品
             */
            private boolean isSelect_shop;

            /**
             * Returns the second flag as stored; it is independent of isSelect and defaults to
             * false.
             */
            public boolean isSelect_shop() {
                return isSelect_shop;
            }

            public void setSelect_shop(boolean select_shop) {
                isSelect_shop = select_shop;
            }

            /**
             * 商铺名称
             */
            private String shoppingName;
            /**
             * Unlike shoppingName, ruleName is returned as stored and may be null.
             */
            private String ruleName;

            /**
             * Reads and normalizes in one step: a null or empty name is replaced by "" and written
             * back to the field, so after the first call the field is never null unless
             * setShoppingName(null) is called again. For example, a group built with no name
             * yields "", and its field then holds "".
             */
            public String getShoppingName() {
                if (TextUtils.isEmpty(shoppingName)) {
                    shoppingName = "";
                }
                return shoppingName;
            }

            /**
             * Stores the value unchanged, null included; normalization happens only on the next
             * getShoppingName call.
             */
            public void setShoppingName(String shoppingName) {
                this.shoppingName = shoppingName;
            }

            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }
            /**
             * May be null; the getter does not substitute an empty list, so loops over a group's
             * items need a null check.
             */
            private List<ShoppingListBean> shoppingList;
                public List<ShoppingListBean> getShoppingList() {
                return shoppingList;
            }

            public void setShoppingList(List<ShoppingListBean> shoppingList) {
                this.shoppingList = shoppingList;
            }
            /**
             * One cart line inside a shop group; it adds a per-item isSelect flag and
             * productSource to the fields UpProductListBean has.
             */
            public static class ShoppingListBean {
                private int commercialTenantId;
                private String merchantName;
                private int shoppingCardId;
                private int distributionRuleId;
                private int skuId;
                private int productNum;
                private String packUnit;
                private String skuAttrText;
                private String proName;
                private double retailPrice;
                private Object promotionPrice;
                private Object promotionFlag;
                private Object promotionStartTime;
                private Object promotionEndTime;
                private String imgUrl;
                /**
                 * Upper limit reported for the quantity; setProductNum stores any int without
                 * comparing it to this, so a quantity of 5 against a maximum of 3 is kept as 5.
                 */
                private int maxProductNum;
                private String isUp;
                private String inventoryFlag;
                /**
                 * Per-item selection flag, false by default and changed only through setSelect;
                 * the enclosing group's flags do not follow it.
                 */
                private boolean isSelect;
                /**
                 * Stored as given; it is a String with the same name and type as the productSource
                 * taken by UpdateCarenry's constructor.
                 */
                private String productSource;



                public String getProductSource() {
                    return productSource;
                }

                public void setProductSource(String productSource) {
                    this.productSource = productSource;
                }


                public boolean isSelect() {
                    return isSelect;
                }

                public void setSelect(boolean select) {
                    isSelect = select;
                }

                public int getCommercialTenantId() {
                    return commercialTenantId;
                }

                public void setCommercialTenantId(int commercialTenantId) {
                    this.commercialTenantId = commercialTenantId;
                }

                public String getMerchantName() {
                    return merchantName;
                }

                public void setMerchantName(String merchantName) {
                    this.merchantName = merchantName;
                }

                public int getShoppingCardId() {
                    return shoppingCardId;
                }

                public void setShoppingCardId(int shoppingCardId) {
                    this.shoppingCardId = shoppingCardId;
                }

                public int getDistributionRuleId() {
                    return distributionRuleId;
                }

                public void setDistributionRuleId(int distributionRuleId) {
                    this.distributionRuleId = distributionRuleId;
                }

                public int getSkuId() {
                    return skuId;
                }

                public void setSkuId(int skuId) {
                    this.skuId = skuId;
                }

                public int getProductNum() {
                    return productNum;
                }

                public void setProductNum(int productNum) {
                    this.productNum = productNum;
                }

                public String getPackUnit() {
                    return packUnit;
                }

                public void setPackUnit(String packUnit) {
                    this.packUnit = packUnit;
                }

                public String getSkuAttrText() {
                    return skuAttrText;
                }

                public void setSkuAttrText(String skuAttrText) {
                    this.skuAttrText = skuAttrText;
                }

                /**
                 * Like getShoppingName, a null or empty name is replaced with "" and saved to the
                 * field, so the returned value is never null.
                 */
                public String getProName() {
                    if (TextUtils.isEmpty(proName)) {
                        proName = "";
                    }
                    return proName;
                }

                public void setProName(String proName) {
                    this.proName = proName;
                }

                /**
                 * A double: adding 0.1 and 0.2 gives 0.30000000000000004, so totals built from
                 * these prices carry binary rounding error.
                 */
                public double getRetailPrice() {
                    return retailPrice;
                }

                public void setRetailPrice(double retailPrice) {
                    this.retailPrice = retailPrice;
                }

                /**
                 * Returns whatever object was stored, possibly null; callers cast or convert it
                 * after checking its type.
                 */
                public Object getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(Object promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public Object getPromotionFlag() {
                    return promotionFlag;
                }

                public void setPromotionFlag(Object promotionFlag) {
                    this.promotionFlag = promotionFlag;
                }

                public Object getPromotionStartTime() {
                    return promotionStartTime;
                }

                public void setPromotionStartTime(Object promotionStartTime) {
                    this.promotionStartTime = promotionStartTime;
                }

                public Object getPromotionEndTime() {
                    return promotionEndTime;
                }

                public void setPromotionEndTime(Object promotionEndTime) {
                    this.promotionEndTime = promotionEndTime;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public int getMaxProductNum() {
                    return maxProductNum;
                }

                public void setMaxProductNum(int maxProductNum) {
                    this.maxProductNum = maxProductNum;
                }

                /**
                 * Returns the raw String as stored; no mapping to a boolean happens here.
                 */
                public String getIsUp() {
                    return isUp;
                }

                public void setIsUp(String isUp) {
                    this.isUp = isUp;
                }

                public String getInventoryFlag() {
                    return inventoryFlag;
                }

                public void setInventoryFlag(String inventoryFlag) {
                    this.inventoryFlag = inventoryFlag;
                }
            }
        }
    }
}
