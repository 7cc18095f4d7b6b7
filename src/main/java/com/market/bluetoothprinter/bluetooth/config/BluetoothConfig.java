/*
 * Shared constants for the printer screens, which are printer state codes and numbered language
 * choices. It also has three small static helpers: a short rotation animation, a timestamp
 * formatter and a Toast poster. None of the helpers keep state between calls.
 */
package com.market.bluetoothprinter.bluetooth.config;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BluetoothConfig {
    //定义打印机是否打开和关闭
    public static final int BLUETOOTH_PRINTER_OFF = 0x0003;

    //定义打印机是否连接成功 失败
    public static final int BLUETOOTH_PRINTER_CONNECT_SUCCESS = 0x001;
    public static final int BLUETOOTH_PRINTER_CONNECT_FAIL = 0x002;

    /**
     * The language codes run without gaps from 0 to 25.
     */
    public static class Language {
        public static final int zh = 0; //中文
        public static final int en = 1; //english
        public static final int cht = 2; //繁体中文
        public static final int vie = 3; //越南语
        public static final int jp = 4;//日语
        public static final int kor = 5;//韩语
        public static final int fra = 6; //法语
        public static final int spa = 7;//西班牙语
        public static final int th = 8;//泰语
        public static final int ara = 9;//阿拉伯语
        public static final int ru = 10;//俄语
        public static final int pt = 11;//葡萄牙语
        public static final int de = 12;//德语
        public static final int it = 13;//意大利语
        public static final int el = 14;//希腊语
        public static final int nl = 15;//荷兰语
        public static final int pl = 16;//波兰语
        public static final int bul = 17;//保加利亚语
        public static final int est = 18;//爱沙尼亚语
        public static final int dan = 19;//丹麦语
        public static final int fin = 20;//芬兰语
        public static final int cs = 21;//捷克语
        public static final int rom = 22;//罗马尼亚语
        public static final int slo = 23;//斯洛伐克语
        public static final int swe = 24;//瑞典语
        public static final int hu = 25;//匈牙利语
    }

    public static void rotate(View view, float startAngle, float endAngle) {
        // Animates the view's rotation property, in degrees, from startAngle to endAngle over 100
        // ms, and the view keeps endAngle afterwards.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotation", startAngle, endAngle);
        animator.setDuration(100);
        animator.start();
    }

    public static String stampToDate(long lt) {
        // A new formatter is made on each call and uses the default locale and time zone; lt is in
        // epoch milliseconds, so 0 gives 1970-01-01 00:00 in UTC.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date date = new Date(lt);
        return simpleDateFormat.format(date);
    }

    /**
     * 显示Toast
     */
    public static void ToastTextThread(final Context context, final String text) {
        // The Toast runs from a Runnable posted to MainApplication's handler, so it appears when
        // that handler runs it, not inside this call.
        MainApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context,text, Toast.LENGTH_SHORT).show() ;
            }
        });
    }
}
