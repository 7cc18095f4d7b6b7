/*
 * Reports whether a click came less than 1000 ms after the previous one, using one static
 * timestamp shared by all callers.
 */
package com.market.liwanjia.utils;

import android.os.SystemClock;

/**
 * 连续点击检查：1 秒内的第二次点击算作连点（如重复提交地址、重复请求标签）
 */
public class ContinuityCheckUtils {

    private static final long DOUBLE_CLICK_INTERVAL = 1000;
    /**
     * 上一次点击的时间；-1 表示还没有点击过
     */
    private static long lastClickTime = -1;

    private ContinuityCheckUtils() {
    }

    /**
     * @return true 离上一次点击不足 1 秒（应忽略）；false 正常点击
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // 时钟比上次还早（如重启计时）时不算连点
        boolean fast = lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        // Every call moves the timestamp, rejected ones too. So taps every 900 ms keep counting as
        // fast after the first.
        lastClickTime = now;
        return fast;
    }
}
