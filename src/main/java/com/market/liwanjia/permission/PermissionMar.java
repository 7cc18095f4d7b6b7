/*
 * Permission helper exposed as a lazily created shared instance. Nearly every method forwards its
 * arguments to one static PermissionSet, which does the checking, requesting and dialogs.
 * checkPermissionGpsAndLocation combines two of those checks. startAppDetailPermissionSetting
 * builds its settings Intent here. initMyPermissionBean just returns a new bean. Get instances
 * through getInstance, since that call is the only place mPermissionSet is created.
 */
package com.market.liwanjia.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.market.liwanjia.permission.callback.CheckInitAppPermissionListener;
import com.market.liwanjia.permission.callback.PermissionDialogListener;
import com.market.liwanjia.permission.callback.PermissionListener;
import com.market.liwanjia.permission.contor.MyPermissionBean;
import com.market.liwanjia.permission.contor.PermissionBean;
import com.market.liwanjia.permission.contor.PermissionSet;

import java.util.List;

/**
 * 权限封装类
 */

public class PermissionMar {
    /**
     * Shared instance, null until the first getInstance call.
     */
    private static PermissionMar mPermissionMar;
    /**
     * Static helper that all delegating methods call; it stays null until getInstance creates it
     * alongside the instance.
     */
    private static PermissionSet mPermissionSet;

    /**
     * The outer null check skips locking once the instance exists. The inner check, under the
     * class lock, stops two threads that both saw null from each building an instance and helper.
     */
    public static PermissionMar getInstance() {
        if (mPermissionMar == null) {
            synchronized (PermissionMar.class) {
                if (mPermissionMar == null) {
                    mPermissionMar = new PermissionMar();
                    mPermissionSet = new PermissionSet();
                }
            }
        }
        return mPermissionMar;
    }

    /**
     * Returns a fresh bean with all six flags false, the form checkInitAppPermission takes.
     */
    public MyPermissionBean initMyPermissionBean() {
        return new MyPermissionBean();
    }

    /**
     * 获取APP需要申请的权限
     *
     * @return
     */
    public List<PermissionBean> initPermissionBean() {
        return mPermissionSet.initPermissionBean();
    }

    /**
     * Passes the list and listener straight to PermissionSet, which decides what is checked and
     * when checkPermissionCallback fires.
     */
    public void initCheckAppPermission(Activity activity, List<PermissionBean> permissionList, PermissionListener permissionListener) {
        mPermissionSet.initCheckAppPermission(activity,permissionList,permissionListener);
    }
    /**
     * 对APP所有需要的权限进行检测并申请
     * @param activity
     * @param myPermissionBean
     * @param callback
     */
    public void checkInitAppPermission(Activity activity, MyPermissionBean myPermissionBean
            ,CheckInitAppPermissionListener callback) {
        mPermissionSet.checkInitAppPermission(activity, myPermissionBean, callback);
    }

    public boolean isStartPermissionGps(Context context) {
        return mPermissionSet.isStartPermissionGps(context);
    }

    /**
     * "android.permission.CALL_PHONE"
     *
     * @param context
     * @return
     */
    public boolean isStartCallPhonePermission(Context context) {
        return mPermissionSet.isStartCallPhonePermission(context);
    }

    public void startCallPhonePermission(Activity activity) {
        mPermissionSet.startCallPhonePermission(activity);
    }

   /**
    * Overload that passes a boolean through unchanged; the other overload takes a
    * PermissionDialogListener instead.
    */
   public void startGpsPermission(Activity activity, boolean isPemission) {
      mPermissionSet.startGpsPermission(activity,isPemission);
   }

    public void startGpsPermission(Activity activity, PermissionDialogListener permissionDialogListener) {
        mPermissionSet.startGpsPermission(activity, permissionDialogListener);
    }

    public boolean isStartReadContactsPermission(Context context) {
           return mPermissionSet.isStartReadContactsPermission(context);
    }

    /**
     * 请求读取通讯录权限
     *
     * @param activity
     */
    public void startReadContactsPermission(Activity activity) {
        mPermissionSet.startReadContactsPermission(activity);
    }

    /**
     * 检测权限是否全开
     * @param context
     * @param permissions
     * @return
     */
    public boolean checkPermissionAllGranted(Context context, String[] permissions) {
        return mPermissionSet.checkPermissionAllGranted(context,permissions);
    }

    /**
     * True only if both checks pass. Because && short-circuits, the location check is not run when
     * the GPS check already returns false.
     */
    public boolean checkPermissionGpsAndLocation(Context context) {
        return  isStartPermissionGps(context)&&isStartPermissionLocation(context);
    }

    public boolean isStartPermissionLocation(Context context) {
          return mPermissionSet.isStartPermissionLocation(context);
    }

    public boolean isStartCameraPermission(Context context) {
         return mPermissionSet.isStartCameraPermission(context);
    }

    public void statrtPermissionCamera(Activity activity) {
          mPermissionSet.statrtPermissionCamera(activity);
    }
    public void statrtPermissionLocation(Activity activity) {
           mPermissionSet.statrtPermissionLocation(activity);
    }
    /**
     * 跳转到权限设置界面
     */
    public void startAppDetailPermissionSetting(Activity activity) {
        // Opens the system details screen for this app, where the user can change permissions by
        // hand.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Uri.fromParts with scheme package, the app's package name and a null fragment gives a
        // package: URI that selects this app.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
    public boolean checkBluePermision(Context context) {
         return mPermissionSet.checkBluePermision(context);
    }

    public void startBluePermission(Activity activity) {
          mPermissionSet.startBluePermission(activity);
    }

    public boolean isNotificationEnabled(Context context) {
         return mPermissionSet.isNotificationEnabled(context);
    }

    /**
     * Forwards to PermissionSet.startNotification, whose name differs from this method's.
     */
    public void goToSetNotification(Context context) {
         mPermissionSet.startNotification(context);
    }

    /**
     * 存储权限检测
     */
    public boolean isStartStoragePermissions(Context context) {
          return mPermissionSet.isStartStoragePermissions(context);
    }

    public void startStoragePermissions(Activity activity) {
          mPermissionSet.startStoragePermissions(activity);
    }

    /**
     * Generic request for any permission names; title and msg are handed to PermissionSet
     * unchanged.
     */
    public void startPermissions(Activity activity, String[] permissionsName, String title, String msg) {
          mPermissionSet.startPermissions(activity,permissionsName,title,msg);
    }

    /**
     * The listener's only method is cancelPermissionDialog, so it can only be told that the dialog
     * was cancelled.
     */
    public void permissionSuccessDialogForSystemSetting(Activity context, String title, String msg, PermissionDialogListener permissionDialogListener) {
         mPermissionSet.permissionSuccessDialogForSystemSetting(context,title,msg,permissionDialogListener);
    }
}
