/*
 * Response model for the user's search history, each entry holding one search text.
 */
package com.market.liwanjia.common.search.entry;

import com.market.liwanjia.entry.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史
 */
public class SearchHistroryEnry extends BaseBean {
    private List<ResultBean> result;

    /**
     * A missing list is replaced by an empty one that is stored, so repeated calls return the same
     * object and never null.
     */
    public List<ResultBean> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
