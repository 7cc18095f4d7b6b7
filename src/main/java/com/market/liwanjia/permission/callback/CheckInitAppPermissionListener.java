/*
 * Callback handed to checkInitAppPermission, with one no-argument notification method.
 */
package com.market.liwanjia.permission.callback;

public interface CheckInitAppPermissionListener {
    /**
     * 权限检测Callback接口
     */
    void CheckInitAppPermissionCallback();

}
