/*
 * Holds a cart response made of a code, message, timestamp and trace id around a result. The
 * result carries one store with its name, rule name and list of cart lines. Every member is a
 * private field with a plain getter and setter, and nothing is validated or computed, so unset
 * numbers read 0 and unset references read null. A caller reaches a line through
 * getResult().getStoreList().getShoppingList(), and any step of that chain can be null.
 */
package com.market.liwanjia.car.entry;

import java.util.List;

public class CarBeanEntry {

    /**
     * Status value stored as received; this class attaches no meaning to it.
     */
    private int code;
    private String msg;
    /**
     * A String, which this class never parses into a time.
     */
    private String timestamp;
    private ResultBean result;
    /**
     * Kept as a String alongside the code and message; nothing here reads it.
     */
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
     * Wraps a single storeList object, not a list of stores, plus an untyped mrakerList.
     */
    public static class ResultBean {

        private StoreListBean storeList;
        /**
         * Declared as Object, so its content is kept without interpretation and a caller must
         * check its runtime type before use.
         */
        private Object mrakerList;

        public StoreListBean getStoreList() {
            return storeList;
        }

        public void setStoreList(StoreListBean storeList) {
            this.storeList = storeList;
        }

        public Object getMrakerList() {
            return mrakerList;
        }

        public void setMrakerList(Object mrakerList) {
            this.mrakerList = mrakerList;
        }

        public static class StoreListBean {

            private String shoppingName;
            private String ruleName;


            /**
             * Null until set; the getter returns it as is, with no empty-list fallback.
             */
            private List<ShoppingListBean> shoppingList;

            public String getShoppingName() {
                return shoppingName;
            }

            public void setShoppingName(String shoppingName) {
                this.shoppingName = shoppingName;
            }


            public String getRuleName() {
                return ruleName;
            }

            public void setRuleName(String ruleName) {
                this.ruleName = ruleName;
            }

            public List<ShoppingListBean> getShoppingList() {
                return shoppingList;
            }

            public void setShoppingList(List<ShoppingListBean> shoppingList) {
                this.shoppingList = shoppingList;
            }


            /**
             * One cart line with SKU, quantity, pack unit, prices, promotion window, image and a
             * quantity cap.
             */
            public static class ShoppingListBean {

                private int shoppingCardId;

                /**
                 * These accessors sit above their field's declaration, which Java allows because
                 * field order inside a class does not affect access.
                 */
                public int getProductSkuId() {
                    return productSkuId;
                }

                public void setProductSkuId(int productSkuId) {
                    this.productSkuId = productSkuId;
                }

                private int productSkuId;
                private int productNum;
                private String packUnit;
                private String skuAttrText;
                private String proName;
                /**
                 * retailPrice is a double while promotionPrice is a String, so comparing the two
                 * needs an explicit parse of the promotion value first, and a null or non-numeric
                 * value must be handled.
                 */
                private double retailPrice;
                private String promotionPrice;
                private String promotionFlag;
                /**
                 * Promotion start and end are kept as Strings; this class does not parse or order
                 * them.
                 */
                private String promotionStartTime;
                private String promotionEndTime;
                private String expirationType;
                private String imgUrl;
                /**
                 * Declared double while productNum is int, so comparing them widens the int: a
                 * quantity of 3 against 2.0 compares as 3.0 > 2.0.
                 */
                private double maxProductNum;



                public int getShoppingCardId() {
                    return shoppingCardId;
                }

                public void setShoppingCardId(int shoppingCardId) {
                    this.shoppingCardId = shoppingCardId;
                }

                public int getProductNum() {
                    return productNum;
                }

                /**
                 * Accepts any int, including zero or negatives, and does no check against
                 * maxProductNum.
                 */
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

                /**
                 * Stores the price unchanged; no rounding or currency handling happens here.
                 */
                public void setRetailPrice(double retailPrice) {
                    this.retailPrice = retailPrice;
                }

                public String getPromotionPrice() {
                    return promotionPrice;
                }

                public void setPromotionPrice(String promotionPrice) {
                    this.promotionPrice = promotionPrice;
                }

                public String getPromotionFlag() {
                    return promotionFlag;
                }

                public void setPromotionFlag(String promotionFlag) {
                    this.promotionFlag = promotionFlag;
                }

                public String getPromotionStartTime() {
                    return promotionStartTime;
                }

                public void setPromotionStartTime(String promotionStartTime) {
                    this.promotionStartTime = promotionStartTime;
                }

                public String getPromotionEndTime() {
                    return promotionEndTime;
                }

                public void setPromotionEndTime(String promotionEndTime) {
                    this.promotionEndTime = promotionEndTime;
                }

                public String getExpirationType() {
                    return expirationType;
                }

                public void setExpirationType(String expirationType) {
                    this.expirationType = expirationType;
                }

                public String getImgUrl() {
                    return imgUrl;
                }

                /**
                 * Stores the image address as text; nothing here checks its format.
                 */
                public void setImgUrl(String imgUrl) {
                    this.imgUrl = imgUrl;
                }

                public double getMaxProductNum() {
                    return maxProductNum;
                }

                public void setMaxProductNum(double maxProductNum) {
                    this.maxProductNum = maxProductNum;
                }
            }
        }
    }
}
