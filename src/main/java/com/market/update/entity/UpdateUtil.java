/*
 * Two static helpers for updating: one reads this app's version name and one checks for a
 * connected network. For the cases they handle, both return a default, an empty string or false,
 * rather than throwing.
 */
package com.market.update.entity;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.market.liwanjia.util.Logs;

public class UpdateUtil {

    /**
     * 获取当前应用的版本名称，取不到时返回空串
     */
    public static String getVersionNameForApp(Context context) {
        try {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // versionName can be null when the package declares none, so null also becomes "".
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Logs.e(UpdateConfig.TAG, e);
            return "";
        }
    }

    /**
     * 判断网络是否可用
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network; the result is true only
        // when that network is connected.
        return info != null && info.isConnected();
    }
}
