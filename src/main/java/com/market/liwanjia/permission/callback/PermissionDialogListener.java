/*
 * Listener passed to startGpsPermission and permissionSuccessDialogForSystemSetting, told when a
 * dialog is cancelled.
 */
package com.market.liwanjia.permission.callback;

public interface PermissionDialogListener {
    /**
     * 事件回调接口
     */
    void cancelPermissionDialog();

}
