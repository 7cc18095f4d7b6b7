/*
 * Message center summary: result holds one entry per message category, each with its title, type
 * code, index URL and a nested content that holds the latest text. No getter defaults to empty, so
 * the list, content and its text can each be null.
 */
package com.market.liwanjia.view.activity.message;

import com.market.liwanjia.entry.BaseBean;

import java.util.List;

/**
 * 消息中心首页：每类消息的最新一条
 */
public class MeaaageEntry extends BaseBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * 一类消息
     * title：消息中心、网上商城、消费动态、本地服务、附近商家；messageType 为该类消息的类型（数字字符串）
     */
    public static class ResultBean {
        private String title;
        /**
         * A numeric string, not an int, so compare it as text or parse it before using it as a
         * number.
         */
        private String messageType;
        private String indexUrl;
        /**
         * content wraps a single string in its own object, so reading the text takes
         * getContent().getContent().
         */
        private ContentBean content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessageType() {
            return messageType;
        }

        public void setMessageType(String messageType) {
            this.messageType = messageType;
        }

        public String getIndexUrl() {
            return indexUrl;
        }

        public void setIndexUrl(String indexUrl) {
            this.indexUrl = indexUrl;
        }

        public ContentBean getContent() {
            return content;
        }

        public void setContent(ContentBean content) {
            this.content = content;
        }

        public static class ContentBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
