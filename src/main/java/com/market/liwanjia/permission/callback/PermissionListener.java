/*
 * Callback handed to initCheckAppPermission, with one no-argument notification method.
 */
package com.market.liwanjia.permission.callback;

public interface PermissionListener {
    /**
     * 权限检测Callback接口
     */
    void checkPermissionCallback();

}
