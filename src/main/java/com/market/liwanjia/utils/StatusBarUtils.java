/*
 * Changes an activity window's status bar through three static calls: one sets a solid color, one
 * picks dark or light icons, and one makes the bar transparent with content drawn beneath it. Each
 * call returns without doing anything when the activity is null or the API level is below what its
 * flags need.
 */
package com.market.liwanjia.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏：底色、深色/浅色图标、全屏透明（引导页、启动页）
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    /**
     * 设置状态栏底色（Android 5.0 起）
     */
    public static void setColor(Activity activity, int color) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // A translucent-status flag would override the color set below, so it is cleared, and the
        // system bar background flag must be on for setStatusBarColor to take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * 状态栏图标颜色（Android 6.0 起）
     *
     * @param dark true 深色图标（浅色底用），false 浅色图标
     */
    public static void setDarkStatusIcon(boolean dark, Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        // Starts from the current flags, so only the light-status-bar bit changes and the layout
        // bits set by setFullAndTranslucent survive.
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * 内容铺到状态栏下面，状态栏透明
     */
    public static void setFullAndTranslucent(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // Lays content out under the status bar while keeping the insets stable, and the
        // transparent color set below lets that content show through the bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
