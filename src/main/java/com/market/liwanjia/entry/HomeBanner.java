/*
 * Reply of APIManager.getBinnerList. Unlike most replies here, the items sit directly in list and
 * not under result.
 */
package com.market.liwanjia.entry;

import java.util.List;

/**
 * 轮播图列表（首页 bannerType 1，附近商家 bannerType 3）
 */
public class HomeBanner extends BaseBean {
    /**
     * Null when the reply has no list key; an empty JSON array gives an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一张轮播图
     * refType：1 原生页面，2 带登录信息的网页，3 富文本/网页，4 超市首页（targetContent 为超市 id）
     */
    public static class ListBean {
        private String imgUrl;
        /**
         * refType and targetContent are strings, so dispatch on them by string comparison; what
         * targetContent holds depends on refType.
         */
        private String refType;
        private String targetContent;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getRefType() {
            return refType;
        }

        public void setRefType(String refType) {
            this.refType = refType;
        }

        public String getTargetContent() {
            return targetContent;
        }

        public void setTargetContent(String targetContent) {
            this.targetContent = targetContent;
        }
    }
}
