/*
 * Single-method callback that GuideAdapter invokes from its page click handler.
 */
package com.market.liwanjia.common.guide;

public interface GulideInterface {
    /**引导页最后一页的点击回调*/
    void onClickGulideItemCallback();
}
