/*
 * Lets actions through at most once per 1000 ms, using a static timestamp shared by all callers.
 * The timestamp moves only when a click is let through.
 */
package com.market.liwanjia.utils;

import android.os.SystemClock;

/**
 * 防止快速重复点击：距上一次放行的点击不足 1 秒的点击不放行
 */
public class FastClickUtils {

    private static final long MIN_CLICK_INTERVAL = 1000;
    /**
     * 上一次放行的时间；-1 表示还没有点击过，第一次点击总是放行
     */
    private static long lastClickTime = -1;

    private FastClickUtils() {
    }

    /**
     * @return true 可以执行（不是快速点击）；false 离上一次太近，应忽略
     */
    public static synchronized boolean isNotFastClick() {
        long now = SystemClock.elapsedRealtime();
        // 时钟比上次还早（如重启计时）时不算快速点击
        if (lastClickTime >= 0 && now >= lastClickTime && now - lastClickTime < MIN_CLICK_INTERVAL) {
            // Rejected clicks leave the timestamp alone, so taps do not extend the wait: one
            // allowed at 0, then taps at 500 and 900 are refused and a tap at 1000 is allowed.
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
