/*
 * Exits after a double back press. The first press stores the time and the page and shows a toast.
 * A second press on the same Activity within EXIT_INTERVAL finishes every Activity registered with
 * AppActivityTaskManager and then the current one. The state is static, shared by every caller.
 */
package com.market.liwanjia.utils;

import android.app.Activity;
import android.os.SystemClock;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * 退出应用：同一页面 2 秒内按两次返回键才退出，第一次只提示
 */
public class AppExitUtil {

    /**
     * 两次返回键的最长间隔
     */
    private static final long EXIT_INTERVAL = 2000;
    /**
     * 上一次按返回键的时间和页面
     */
    private static long lastBackTime;
    private static WeakReference<Activity> lastBackActivity;

    private AppExitUtil() {
    }

    /**
     * 第一次按：提示“再按一次退出程序”；2 秒内在同一页面再按：关闭记录的页面和当前页面，应用退出
     */
    public static void exitApp2(Activity activity) {
        // elapsedRealtime counts from boot and ignores wall-clock changes.
        long now = SystemClock.elapsedRealtime();
        boolean samePage = lastBackActivity != null && lastBackActivity.get() == activity;
        // Presses at 10000 and 11500 ms are 1500 apart and exit. At 10000 and 12500 the gap
        // exceeds 2000, so the toast shows again and the window restarts. A gap of exactly 2000
        // still exits.
        if (!samePage || now < lastBackTime || now - lastBackTime > EXIT_INTERVAL) {
            lastBackTime = now;
            lastBackActivity = new WeakReference<>(activity);
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            return;
        }
        // Cleared so that a back press after exiting starts from the first-press toast.
        lastBackActivity = null;
        AppActivityTaskManager.getInstance().finishAllActivity();
        activity.finish();
    }
}
