/*
 * Sets the launcher badge count in one of two ways and keeps the last requested count in a
 * volatile static that getBadgeNum reads. setNotificationBadge posts or cancels a notification
 * that carries the count. It also sets a vendor-specific message count by reflection when the
 * notification has that field. setBadgeNum instead picks, by manufacturer, either a launcher
 * content-provider call or a generic broadcast, and returns quietly when the app has no launch
 * activity. Both clamp negative counts to zero and log failures rather than throwing.
 */
package com.market.jiguang;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.market.liwanjia.util.Logs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 桌面图标角标：数量保存在 getBadgeNum() 中，设备支持时再通知桌面
 * （华为桌面走 content provider，小米走通知的 messageCount，其他桌面发 BADGE_COUNT_UPDATE 广播）
 */
public class BadgeUtils {

    private static final String TAG = "BadgeUtils";
    private static final String BADGE_CHANNEL_ID = "badge";
    /**
     * A fixed id, so each post replaces the previous badge notification and cancel removes it.
     */
    private static final int BADGE_NOTIFICATION_ID = 0x6261;

    /**
     * Volatile, so a count set on one thread is visible to getBadgeNum on another; it is written
     * before the launcher is told, so it keeps the requested value even if that call fails.
     */
    private static volatile int badgeNum = 0;

    /**
     * 当前设置的角标数量
     */
    public static int getBadgeNum() {
        return badgeNum;
    }

    /**
     * 是否为小米系统
     */
    public static boolean isMIUI() {
        // True when the manufacturer matches or the vendor UI version property is non-empty;
        // reading the property may yield null, which counts as empty.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER) || !TextUtils.isEmpty(getSystemProperty("ro.miui.ui.version.name"));
    }

    /**
     * 小米：角标跟随通知，数量写在通知的 extraNotification.messageCount 中
     */
    public static void setNotificationBadge(int count, Context context) {
        // Negative counts become 0; for example, -3 clears the badge through the cancel below.
        badgeNum = Math.max(count, 0);
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) return;
            if (badgeNum == 0) {
                // A count of zero cancels the notification instead of posting one with count 0.
                manager.cancel(BADGE_NOTIFICATION_ID);
                return;
            }
            Notification.Builder builder;
            // From API 26 a notification needs a channel; creating the same channel id again only
            // updates it, so this runs on every call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel(BADGE_CHANNEL_ID, "消息", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setShowBadge(true);
                manager.createNotificationChannel(channel);
                builder = new Notification.Builder(context, BADGE_CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            // setNumber also carries the count for launchers that read it from the notification.
            builder.setSmallIcon(context.getApplicationInfo().icon)
                    .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                    .setContentText("您有" + badgeNum + "条未读消息")
                    .setNumber(badgeNum)
                    .setAutoCancel(true);
            Notification notification = builder.build();
            try {
                // The field is looked up by reflection; if it is missing, the exception is caught
                // below and the notification is still posted without it.
                Field field = notification.getClass().getDeclaredField("extraNotification");
                Object extraNotification = field.get(notification);
                Method method = extraNotification.getClass().getDeclaredMethod("setMessageCount", int.class);
                method.invoke(extraNotification, badgeNum);
            } catch (Exception e) {
                // 非小米系统没有 extraNotification
                Logs.w(TAG, "extraNotification: " + e);
            }
            // Posting under the same id replaces the earlier badge notification.
            manager.notify(BADGE_NOTIFICATION_ID, notification);
        } catch (Exception e) {
            Logs.e(TAG, e);
        }
    }

    /**
     * 华为桌面走 content provider，其他桌面发通用的角标广播
     */
    public static void setBadgeNum(int count, Context context) {
        badgeNum = Math.max(count, 0);
        String packageName = context.getPackageName();
        String launcherClass = getLauncherClassName(context);
        // Without a launch activity there is nothing to badge; badgeNum has already been updated
        // before this return.
        if (launcherClass == null) return;
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "honor".equalsIgnoreCase(Build.MANUFACTURER)) {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("package", packageName);
                bundle.putString("class", launcherClass);
                bundle.putInt("badgenumber", badgeNum);
                // A failure here is only logged; for these manufacturers the generic broadcast
                // below is not tried.
                context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bundle);
            } catch (Exception e) {
                Logs.e(TAG, e);
            }
            return;
        }
        try {
            // A generic badge broadcast identified by package and launcher class; launchers that
            // do not listen for it ignore it.
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", badgeNum);
            intent.putExtra("badge_count_package_name", packageName);
            intent.putExtra("badge_count_class_name", launcherClass);
            context.sendBroadcast(intent);
        } catch (Exception e) {
            Logs.e(TAG, e);
        }
    }

    /**
     * 桌面图标对应的启动页
     */
    private static String getLauncherClassName(Context context) {
        // Resolves this package's launcher entry activity; returns null when the app declares
        // none.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntent == null) return null;
        ComponentName component = launchIntent.getComponent();
        return component == null ? null : component.getClassName();
    }

    /**
     * Reads a hidden system property by reflection; any Throwable, including a missing class or
     * method, gives null.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Throwable e) {
            return null;
        }
    }
}
