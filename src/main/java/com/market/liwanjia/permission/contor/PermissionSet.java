/*
 * Checks and requests Android runtime permissions, and sends the user to system settings when the
 * system will no longer ask. initCheckAppPermission runs a two-step cycle per Activity: the first
 * call requests every missing declared start-up permission and remembers the Activity. The next
 * call for that Activity, expected from its onRequestPermissionsResult, either reports success or
 * shows the settings dialog. The single-group helpers all lead into the private startPermissions,
 * which picks a direct request, an explanation dialog or the settings dialog from the system
 * rationale flag and a SharedPreferences record written by request. At most one settings dialog is
 * tracked at a time, through mSettingDialog and its owner.
 */
package com.market.liwanjia.permission.contor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.market.liwanjia.permission.callback.CheckInitAppPermissionListener;
import com.market.liwanjia.permission.callback.PermissionDialogListener;
import com.market.liwanjia.permission.callback.PermissionListener;
import com.market.liwanjia.util.Logs;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * desc   : 权限检测与申请的实现（PermissionMar 的委托），直接走系统的运行时权限接口。
 * 申请结果回到发起申请的 Activity 的 onRequestPermissionsResult，由调用方重新检测。
 */
public class PermissionSet {
    private static final String TAG = "LOG_PERMISSION_TAG";

    //请求码
    public static final int REQUEST_CODE_INIT = 1000;
    public static final int REQUEST_CODE_LOCATION = 1001;
    public static final int REQUEST_CODE_CALL_PHONE = 1002;
    public static final int REQUEST_CODE_CAMERA = 1003;
    public static final int REQUEST_CODE_STORAGE = 1004;
    public static final int REQUEST_CODE_BLUE = 1005;
    public static final int REQUEST_CODE_READ_CONTACTS = 1006;
    /**
     * The four-argument startPermissions uses this code, including for the start-up groups
     * requested by checkInitAppPermission.
     */
    public static final int REQUEST_CODE_OTHER = 1007;

    //记录申请过的权限，用来区分"第一次申请"和"已被永久拒绝"
    private static final String SP_NAME = "permission_requested";

    /**
     * The activity whose start-up request is waiting for its answer. The next
     * initCheckAppPermission call for it comes from onRequestPermissionsResult.
     */
    private WeakReference<Activity> mInitRequestActivity;
    //当前显示的去设置弹窗，以及弹出它的界面
    private AlertDialog mSettingDialog;
    /**
     * Set only after a settings dialog is shown. initCheckAppPermission compares it by identity,
     * so a dialog owned by one Activity does not block checks from another.
     */
    private WeakReference<Activity> mSettingDialogOwner;

    /**
     * APP启动时需要的权限：定位、电话、（Android 9 及以下）存储
     */
    public List<PermissionBean> initPermissionBean() {
        List<PermissionBean> list = new ArrayList<>();
        list.add(new PermissionBean(locationPermissions(), "定位权限",
                "需要定位权限来获取您的位置，展示附近的商家和服务。请在设置-应用-权限中开启定位权限。"));
        list.add(new PermissionBean(new String[]{Manifest.permission.READ_PHONE_STATE}, "电话权限",
                "需要电话权限来识别设备。请在设置-应用-权限中开启电话权限。"));
        // Q is API 29. From there on the storage group is left out, so newer devices get only the
        // location and phone groups.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            list.add(new PermissionBean(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, "存储权限",
                    "需要存储权限来保存图片和更新安装包。请在设置-应用-权限中开启存储权限。"));
        }
        return list;
    }

    /**
     * 检测APP启动需要的权限：全部已授权时回调 checkPermissionCallback；
     * 否则申请未授权的权限，申请被拒绝后弹窗引导用户去设置（取消则关闭该界面）
     */
    public void initCheckAppPermission(final Activity activity, List<PermissionBean> permissionList, PermissionListener permissionListener) {
        // A finishing Activity gets no request, dialog or callback, and any pending request state
        // stays as it was.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        List<String> missing = new ArrayList<>();
        PermissionBean firstMissing = null;
        // Read once per call. If the package lookup fails the set is empty, every permission is
        // skipped as undeclared, and the call ends in checkPermissionCallback.
        Set<String> declared = getDeclaredPermissions(activity);
        if (permissionList != null) {
            for (PermissionBean bean : permissionList) {
                for (String permission : bean.getPermissions()) {
                    // A permission the manifest does not declare can never be granted.
                    if (!declared.contains(permission) || isGranted(activity, permission)) {
                        continue;
                    }
                    // A permission listed in two beans is requested once. firstMissing is the
                    // first bean, in list order, holding an ungranted declared permission.
                    // Example: location granted, phone state and storage not: missing becomes
                    // [READ_PHONE_STATE, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE] and
                    // firstMissing is the phone bean.
                    if (!missing.contains(permission)) {
                        missing.add(permission);
                    }
                    if (firstMissing == null) {
                        firstMissing = bean;
                    }
                }
            }
        }
        // Read before the branches below clear the field. It is true only when this same Activity
        // sent the last start-up request and has not been checked since.
        boolean answered = mInitRequestActivity != null && mInitRequestActivity.get() == activity;
        if (missing.isEmpty()) {
            Logs.i(TAG, "APP启动权限已全部授权");
            // Success resets the cycle and closes any tracked settings dialog, so a later check
            // that finds everything granted also removes a dialog left open.
            mInitRequestActivity = null;
            dismissSettingDialog();
            if (permissionListener != null) {
                permissionListener.checkPermissionCallback();
            }
            return;
        }
        // While this Activity's own settings dialog is open, nothing new is requested or shown. A
        // dialog belonging to another Activity does not stop the check.
        if (mSettingDialog != null && mSettingDialog.isShowing() && mSettingDialogOwner != null
                && mSettingDialogOwner.get() == activity) {
            return;
        }
        if (answered) {
            // The request was answered and something is still missing: the system will not ask
            // again on its own, so the user is sent to the settings screen.
            mInitRequestActivity = null;
            Logs.w(TAG, "APP启动权限被拒绝：" + missing);
            // firstMissing is non-null here because missing is non-empty. Cancel finishes the
            // Activity, while 去设置 only opens the app details screen and leaves the Activity
            // running.
            permissionSuccessDialogForSystemSetting(activity, firstMissing.getTitle(), firstMissing.getMsg(),
                    new PermissionDialogListener() {
                        @Override
                        public void cancelPermissionDialog() {
                            activity.finish();
                        }
                    });
            return;
        }
        Logs.i(TAG, "申请APP启动权限：" + missing);
        // Stored before the request so the answered test on the next call recognises this
        // Activity. It is held weakly so a destroyed Activity is not kept alive.
        mInitRequestActivity = new WeakReference<>(activity);
        request(activity, missing.toArray(new String[0]), REQUEST_CODE_INIT);
    }

    /**
     * 按标记检测单项权限，只检测标记为 true 的；第一项未通过的会被申请，全部通过时回调
     */
    public void checkInitAppPermission(Activity activity, MyPermissionBean myPermissionBean, CheckInitAppPermissionListener callback) {
        // Items are tested in a fixed order: start-up groups, call phone, location service,
        // location, camera, storage. Only the first failing flagged item is acted on, and the
        // method then returns without calling back. The callback runs only when nothing flagged
        // fails, or when myPermissionBean is null.
        if (myPermissionBean != null) {
            if (myPermissionBean.isDEFAULT_PERMISSION()) {
                // Uses the same groups as initCheckAppPermission but without the manifest filter,
                // and goes through the four-argument startPermissions, so the request code is
                // REQUEST_CODE_OTHER.
                for (PermissionBean bean : initPermissionBean()) {
                    if (!checkPermissionAllGranted(activity, bean.getPermissions())) {
                        startPermissions(activity, bean.getPermissions(), bean.getTitle(), bean.getMsg());
                        return;
                    }
                }
            }
            if (myPermissionBean.isCALL_PHONE_PERMISSION() && !isStartCallPhonePermission(activity)) {
                startCallPhonePermission(activity);
                return;
            }
            if (myPermissionBean.isGPS_PERMISSION() && !isStartPermissionGps(activity)) {
                // false opens the system location settings directly, with no explanation dialog.
                startGpsPermission(activity, false);
                return;
            }
            if (myPermissionBean.isLOCATION_PERMISSION() && !isStartPermissionLocation(activity)) {
                statrtPermissionLocation(activity);
                return;
            }
            if (myPermissionBean.isCAMERA_PERMISSION() && !isStartCameraPermission(activity)) {
                statrtPermissionCamera(activity);
                return;
            }
            if (myPermissionBean.isSTORAGE_PERMISSION() && !isStartStoragePermissions(activity)) {
                startStoragePermissions(activity);
                return;
            }
        }
        if (callback != null) {
            callback.CheckInitAppPermissionCallback();
        }
    }

    /**
     * 定位服务（GPS/网络定位开关）是否打开
     */
    public boolean isStartPermissionGps(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // With no location service available, the switch is reported as off.
        if (locationManager == null) {
            return false;
        }
        // From P (API 28) the single system switch is read. Before that, the service counts as on
        // if either the GPS provider or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return locationManager.isLocationEnabled();
        }
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 打开定位服务设置
     *
     * @param isPemission true 先弹窗说明，false 直接跳转系统的定位设置
     */
    public void startGpsPermission(Activity activity, boolean isPemission) {
        // true shows the explanation dialog with no cancel listener; false goes straight to the
        // location settings.
        if (isPemission) {
            startGpsPermission(activity, (PermissionDialogListener) null);
        } else {
            openGpsSetting(activity);
        }
    }

    /**
     * 弹窗提示打开定位服务，取消时回调 listener（可为 null）
     */
    public void startGpsPermission(final Activity activity, final PermissionDialogListener permissionDialogListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The dialog is not cancelable, so back or an outside tap cannot close it; only the two
        // buttons do. Neither button re-checks the service state.
        new AlertDialog.Builder(activity)
                .setCancelable(false)
                .setTitle("定位服务未开启")
                .setMessage("请打开手机的定位服务（GPS），以便获取您的位置。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openGpsSetting(activity);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionDialogListener != null) {
                            permissionDialogListener.cancelPermissionDialog();
                        }
                    }
                })
                .show();
    }

    public boolean isStartPermissionLocation(Context context) {
        // Fine and coarse location must both be granted for this to return true.
        return checkPermissionAllGranted(context, locationPermissions());
    }

    public void statrtPermissionLocation(Activity activity) {
        startPermissions(activity, locationPermissions(), "定位权限",
                "需要定位权限来获取您的位置。请在设置-应用-权限中开启定位权限。", REQUEST_CODE_LOCATION);
    }

    /**
     * 蓝牙权限：Android 12 起为 BLUETOOTH_SCAN/BLUETOOTH_CONNECT，之前为 BLUETOOTH/BLUETOOTH_ADMIN
     */
    public boolean checkBluePermision(Context context) {
        return checkPermissionAllGranted(context, bluePermissions());
    }

    public void startBluePermission(Activity activity) {
        startPermissions(activity, bluePermissions(), "蓝牙权限",
                "需要蓝牙权限来搜索和连接蓝牙打印机。请在设置-应用-权限中开启附近设备（蓝牙）权限。", REQUEST_CODE_BLUE);
    }

    public boolean isStartCallPhonePermission(Context context) {
        return checkPermissionAllGranted(context, new String[]{Manifest.permission.CALL_PHONE});
    }

    public void startCallPhonePermission(Activity activity) {
        startPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, "电话权限",
                "需要电话权限来拨打客服电话。请在设置-应用-权限中开启电话权限。", REQUEST_CODE_CALL_PHONE);
    }

    public boolean isStartReadContactsPermission(Context context) {
        return checkPermissionAllGranted(context, new String[]{Manifest.permission.READ_CONTACTS});
    }

    public void startReadContactsPermission(Activity activity) {
        startPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, "通讯录权限",
                "需要通讯录权限来选择联系人。请在设置-应用-权限中开启通讯录权限。", REQUEST_CODE_READ_CONTACTS);
    }

    public boolean isStartCameraPermission(Context context) {
        return checkPermissionAllGranted(context, new String[]{Manifest.permission.CAMERA});
    }

    public void statrtPermissionCamera(Activity activity) {
        startPermissions(activity, new String[]{Manifest.permission.CAMERA}, "相机权限",
                "需要相机权限来扫一扫。请在设置-应用-权限中开启相机权限。", REQUEST_CODE_CAMERA);
    }

    public boolean isStartStoragePermissions(Context context) {
        return checkPermissionAllGranted(context, storagePermissions());
    }

    public void startStoragePermissions(Activity activity) {
        startPermissions(activity, storagePermissions(), "存储权限",
                "需要存储权限来读取相册图片。请在设置-应用-权限中开启存储权限。", REQUEST_CODE_STORAGE);
    }

    /**
     * 检测权限是否全部已授权
     */
    public boolean checkPermissionAllGranted(Context context, String[] permissions) {
        // A null context or null array counts as not granted. An empty array skips the loop and
        // returns true. The loop stops at the first ungranted permission.
        if (context == null || permissions == null) {
            return false;
        }
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 通知是否开启
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 跳转到本应用的通知设置
     */
    public void startNotification(Context context) {
        Intent intent = new Intent();
        // From O (API 26) the app's notification settings are opened by package name. Earlier
        // versions open the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        startSafely(context, intent);
    }

    /**
     * 申请一组权限：第一次直接申请；被拒绝过时先说明再申请；被永久拒绝时弹窗引导去设置
     */
    public void startPermissions(Activity activity, String[] permissionsName, String title, String msg) {
        // Every caller of this overload shares REQUEST_CODE_OTHER, so their results cannot be told
        // apart by request code.
        startPermissions(activity, permissionsName, title, msg, REQUEST_CODE_OTHER);
    }

    /**
     * 弹窗提示去系统设置里开启权限，取消时回调 listener（可为 null）
     */
    public void permissionSuccessDialogForSystemSetting(final Activity context, String title, String msg, final PermissionDialogListener permissionDialogListener) {
        if (context == null || context.isFinishing()) {
            return;
        }
        // Closes and forgets any earlier tracked dialog first, so at most one settings dialog is
        // tracked, even across Activities.
        dismissSettingDialog();
        mSettingDialog = new AlertDialog.Builder(context)
                .setCancelable(false)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Forgets the dialog once a button closes it. The owner is not cleared
                        // here, but the blocking test in initCheckAppPermission also requires
                        // mSettingDialog to be non-null and showing.
                        mSettingDialog = null;
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                        startSafely(context, intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mSettingDialog = null;
                        if (permissionDialogListener != null) {
                            permissionDialogListener.cancelPermissionDialog();
                        }
                    }
                })
                .show();
        mSettingDialogOwner = new WeakReference<>(context);
    }

    private void startPermissions(final Activity activity, final String[] permissionsName, String title, String msg, final int requestCode) {
        // A null or empty array, or a finishing Activity, does nothing. A fully granted group also
        // returns without any callback.
        if (activity == null || activity.isFinishing() || permissionsName == null || permissionsName.length == 0) {
            return;
        }
        if (checkPermissionAllGranted(activity, permissionsName)) {
            return;
        }
        // Both flags are OR-ed over the ungranted permissions only, so a single permission that
        // qualifies is enough to pick a branch.
        boolean requestedBefore = false;
        boolean showRationale = false;
        SharedPreferences sp = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        for (String permission : permissionsName) {
            if (isGranted(activity, permission)) {
                continue;
            }
            requestedBefore |= sp.getBoolean(permission, false);
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        }
        // Trace for one permission: on the first call there is no stored flag and no rationale, so
        // it is requested directly. After one denial the system reports rationale true. After a
        // denial with don't-ask-again, the rationale turns false while the stored flag stays true,
        // which leads to the settings branch.
        if (showRationale) {
            // Denied once: explain first, then ask again.
            new AlertDialog.Builder(activity)
                    .setCancelable(false)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton("继续", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            request(activity, permissionsName, requestCode);
                        }
                    })
                    .setNegativeButton("取消", null)
                    .show();
        } else if (requestedBefore) {
            // Asked before and the system no longer shows its dialog: only the settings help.
            permissionSuccessDialogForSystemSetting(activity, title, msg, null);
        } else {
            request(activity, permissionsName, requestCode);
        }
    }

    private void request(Activity activity, String[] permissions, int requestCode) {
        // Every permission passed is marked, even one already granted, and only true is ever
        // written in this class. apply() updates the in-memory preferences at once, before the
        // system request goes out.
        SharedPreferences.Editor editor = activity.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
        for (String permission : permissions) {
            editor.putBoolean(permission, true);
        }
        editor.apply();
        // The answer arrives later in the Activity's onRequestPermissionsResult with this request
        // code; nothing in this class is called back.
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 清单中声明的权限
     */
    private Set<String> getDeclaredPermissions(Context context) {
        Set<String> declared = new HashSet<>();
        try {
            // GET_PERMISSIONS fills requestedPermissions with the manifest's uses-permission
            // entries. The field is null when there are none, which leaves the set empty.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                declared.addAll(Arrays.asList(info.requestedPermissions));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logs.e(TAG, e);
        }
        return declared;
    }

    private void openGpsSetting(Activity activity) {
        startSafely(activity, new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    private void startSafely(Context context, Intent intent) {
        // Starting an Activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Any launch failure, such as no screen handling the intent, is logged and swallowed, so
        // callers get no sign that nothing opened.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Logs.e(TAG, e);
        }
    }

    private void dismissSettingDialog() {
        // dismiss can throw if the owning window is already gone. The error is logged, and both
        // fields are cleared either way.
        if (mSettingDialog != null && mSettingDialog.isShowing()) {
            try {
                mSettingDialog.dismiss();
            } catch (Exception e) {
                Logs.e(TAG, e);
            }
        }
        mSettingDialog = null;
        mSettingDialogOwner = null;
    }

    private static String[] locationPermissions() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    private static String[] bluePermissions() {
        // S is API 31, which uses the nearby-devices pair instead of the legacy Bluetooth pair.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN};
    }

    private static String[] storagePermissions() {
        // TIRAMISU is API 33 and asks for image media access. Q through API 32 ask for read access
        // only, and older versions ask for both read and write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
