/*
 * Callback interface with a single no-argument method for reporting an update-state change.
 */
package com.market.update.entity;

public interface MyUpdateAppListener {

    /**下载回调当作下载
     *
     */
    void UpdateStateCallback();

}
