/*
 * Callback through which a caller is told that no app update is needed.
 */
package com.market.liwanjia.common.frame.callback;

public interface UpdateAppListener {
    /**
     * 无需更新app
     */
    void noNeedToBeUpdated();
}
