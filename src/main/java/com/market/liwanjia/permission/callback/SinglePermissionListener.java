/*
 * Callback for a single permission check, giving its outcome as one boolean.
 */
package com.market.liwanjia.permission.callback;

public interface SinglePermissionListener {
    /**
     * 单个权限检测Callback接口
     * @param flag
     */
    void permissionCallback(boolean flag);
}
