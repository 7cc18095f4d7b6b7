package com.market.liwanjia.car.shoppingcar.customview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 居中显示的自定义布局对话框，圆角由布局背景和 style 提供
 */
public class RoundCornerDialog extends Dialog {

    /**
     * @param width  窗口宽度（px），0 或负数按 style/布局决定
     * @param height 窗口高度（px），0 或负数按 style/布局决定
     * @param layout 对话框内容
     * @param style  对话框主题，如 R.style.RoundCornerDialog
     */
    public RoundCornerDialog(Context context, int width, int height, View layout, int style) {
        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            if (width > 0) {
                params.width = width;
            }
            if (height > 0) {
                params.height = height;
            }
            window.setAttributes(params);
        }
    }
}
