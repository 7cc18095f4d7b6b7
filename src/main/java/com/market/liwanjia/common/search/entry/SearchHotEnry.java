/*
 * Response model for hot search words, each entry holding one word.
 */
package com.market.liwanjia.common.search.entry;

import com.market.liwanjia.entry.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 热搜词
 */
public class SearchHotEnry extends BaseBean {
    private List<ListBean> list;

    /**
     * Stores an empty list the first time it is read unset, so this getter never returns null.
     */
    public List<ListBean> getList() {
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
