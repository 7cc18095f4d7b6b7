/*
 * Looks up colors and drawables through the application context from Utils.getApp(), so callers
 * need no Activity. It also builds a two-button AlertDialog whose buttons and cancellation are
 * routed to an optional DialogListener. The dialog, unlike the resource lookups, needs a live
 * Activity.
 */
package com.market.liwanjia.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

/**
 * 界面相关工具：按资源 id 取颜色、图片（用 Application 的 Context），以及两个按钮的提示框
 */
public class MyUIUtils {

    private MyUIUtils() {
    }

    /**
     * 取颜色值
     *
     * @param colorRes 颜色资源 id
     */
    public static int getColor(int colorRes) {
        // ContextCompat chooses the right color lookup for the running API level. The resource is
        // resolved against the application context, not any Activity's theme.
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    /**
     * 取图片；每次返回新的 Drawable，多个 View 可以各用一个
     *
     * @param drawableRes 图片资源 id
     */
    public static Drawable getDrawable(int drawableRes) {
        return ContextCompat.getDrawable(Utils.getApp(), drawableRes);
    }

    /**
     * 两个按钮的提示框：左按钮（取消类）调用 clickDialogLeftBtnListener，右按钮（确认类）调用
     * clickDialogRightBtnListener；点按钮后提示框关闭。返回键或点外部关闭时当作点了左按钮
     */
    public static void showDialog(Activity activity, String title, String message, String leftText, String rightText,
                                  final DialogListener listener) {
        // A dialog shown for a null or finishing Activity has no valid window, so the call quietly
        // does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(leftText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses before calling back, so the dialog is closed whatever the
                        // listener does; the listener may be null.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.clickDialogLeftBtnListener();
                        }
                    }
                })
                .setPositiveButton(rightText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (listener != null) {
                            listener.clickDialogRightBtnListener();
                        }
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back key or outside touch lands here. Button clicks call dismiss(),
                        // which does not fire this cancel listener, so the left callback runs only
                        // once per dialog.
                        if (listener != null) {
                            listener.clickDialogLeftBtnListener();
                        }
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 提示框按钮回调
     */
    public interface DialogListener {
        /**
         * 右按钮
         */
        void clickDialogRightBtnListener();

        /**
         * 左按钮
         */
        void clickDialogLeftBtnListener();
    }
}
