/*
 * List of messages for one category. Each ListBean implements MultiItemEntity, so a multi-type
 * BaseQuickAdapter can choose a row layout from getItemType. The other fields are title, two URLs,
 * creation time and a nested content with transaction details; itemType stays 0 until setItemType
 * is called, so each item needs it set before binding.
 */
package com.market.liwanjia.view.activity.message;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 某一类的消息列表
 */
public class MessTypeItemBean extends BaseBean {
    /**
     * Named list rather than result, unlike the other response beans here, and not defaulted, so
     * getList can return null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条消息；itemType 为消息类型（1、5、6、8、10），由列表页设置
     */
    public static class ListBean implements MultiItemEntity {
        private int itemType;
        private String title;
        private String indexUrl;
        private String thirdUrl;
        private String createTime;
        private ContentBean content;

        /**
         * Returns only the value given to setItemType, or 0 if it was never set; it is not derived
         * from the title, the content or any other field.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndexUrl() {
            return indexUrl;
        }

        public void setIndexUrl(String indexUrl) {
            this.indexUrl = indexUrl;
        }

        public String getThirdUrl() {
            return thirdUrl;
        }

        public void setThirdUrl(String thirdUrl) {
            this.thirdUrl = thirdUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            /**
             * This title is separate from the outer ListBean title; the two can differ, and
             * neither is copied into the other.
             */
            private String title;
            private String content;
            /**
             * transactionTime and transactionCode are kept as strings, so no date parsing or
             * number check happens here.
             */
            private String transactionTime;
            private String transactionCode;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTransactionTime() {
                return transactionTime;
            }

            public void setTransactionTime(String transactionTime) {
                this.transactionTime = transactionTime;
            }

            public String getTransactionCode() {
                return transactionCode;
            }

            public void setTransactionCode(String transactionCode) {
                this.transactionCode = transactionCode;
            }
        }
    }
}
