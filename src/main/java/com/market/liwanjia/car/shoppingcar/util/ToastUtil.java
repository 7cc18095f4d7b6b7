/*
 * Shows short toasts through one static method; the private constructor stops instantiation.
 */
package com.market.liwanjia.car.shoppingcar.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Toast 工具
 */
public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * 短时间提示；内容为空时不提示
     */
    public static void makeText(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // Using the application context keeps the toast from holding a reference to an Activity.
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
