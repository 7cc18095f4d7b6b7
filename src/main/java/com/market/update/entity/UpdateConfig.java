/*
 * Holds constants and process-wide static state for app-update downloads: key strings, a
 * downloading flag, and the folder for the downloaded package. getFileDir uses the app's external
 * files directory, falls back to the public Downloads directory, and appends a hidden subfolder.
 */
package com.market.update.entity;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.market.liwanjia.util.Logs;

import java.io.File;

public class UpdateConfig {

    public static final String QZGX = "1";
    public static final String apkName = "lwjshopkeeper.apk";

    //LOG标签
    public static final String TAG = "UPDATE_LOG";
    private static String cacheFileDir = "/.lwj/";
    /**
     * Static, so shared by every caller in the process through setDownloading and isDownloading.
     */
    private static boolean isDownloading = false;

    /**
     * Resolved once at class load; getFileDir uses it only as the fallback path.
     */
    private static String mCacheFileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();

    //通知ID
    public static final String NotificationID = "LWJNotificationID";
    public static final String NotificationName = "LWJNotificationName";

    public static final String APK_DOWNLOAD_URL = "url";
    public static final String APK_VERSION_NAME = "versionName";
    public static final String APK_OLD_VERSION_NAME = "versionNameold";


    public static boolean isDownloading() {
        return isDownloading;
    }

    public static void setDownloading(boolean downloading) {
        isDownloading = downloading;
    }


    public static File getFileDir(Context context){
        // External storage may be unavailable, in which case fall back to the public download directory
        File externalDir = context.getExternalFilesDir(null);
        String cacheDir = externalDir != null ? externalDir.getPath() : null;
        if(TextUtils.isEmpty(cacheDir)){
            cacheDir = mCacheFileDir;
        }
        if(TextUtils.isEmpty(cacheDir)){
            // Null only when both sources give an empty path, so callers must check for it.
            return null;
        }
        // Example: /x/files becomes /x/files/.lwj/; the directory itself is not created here.
        cacheDir = cacheDir + cacheFileDir;
        Logs.i(TAG, cacheDir);
        return new File(cacheDir);
    }


}
