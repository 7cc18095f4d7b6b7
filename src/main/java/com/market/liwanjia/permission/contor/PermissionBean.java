/*
 * Groups permissions that are checked and requested together with the title and message shown for
 * that group. All values are fixed at construction.
 */
package com.market.liwanjia.permission.contor;

/**
 * desc   : APP启动时需要申请的一组权限（同一权限组），以及被拒绝后提示用户去设置时显示的标题和说明
 */
public class PermissionBean {
    //权限名称（android.permission.*）
    private String[] permissions;
    //提示标题
    private String title;
    //提示内容
    private String msg;

    public PermissionBean(String[] permissions, String title, String msg) {
        // The array is stored as passed, not copied, so later changes the caller makes to it are
        // visible through getPermissions.
        this.permissions = permissions;
        this.title = title;
        this.msg = msg;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String getTitle() {
        return title;
    }

    public String getMsg() {
        return msg;
    }
}
