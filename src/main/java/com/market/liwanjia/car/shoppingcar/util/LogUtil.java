package com.market.liwanjia.car.shoppingcar.util;

import android.util.Log;

/**
 * log日志工具类
 */
public class LogUtil {
    /**
     * Priority constant for the println method; use Log.v.
     */
    public static final int LEVEL_VERBOSE = 5;
    /**
     * Priority constant for the println method; use Log.d.
     */
    public static final int LEVEL_DEBUG = 4;
    /**
     * Priority constant for the println method; use Log.i.
     */
    public static final int LEVEL_INFO = 3;
    /**
     * Priority constant for the println method; use Log.w.
     */
    public static final int LEVEL_WARN = 2;
    /**
     * Priority constant for the println method; use Log.e.
     */
    public static final int LEVEL_ERROR = 1;
    /**
     * Priority constant for the println method.
     */
    public static final int LEVEL_NONE = 0;
    // 默认开启全部Log
    private static int mCurrentLevel = LEVEL_VERBOSE;
    /**
     * Tag used only by the Throwable overloads of w and e, which take no tag of their own.
     */
    private static String mTag = "LogUtil";

    /**
     * 高特么debug信息，烦人
     *
     * @param tag
     * @param msg
     */
    public static void v(String tag, String msg) {
        // A higher level means more output. A call logs only when mCurrentLevel is at least its
        // level, so LEVEL_NONE (0) silences everything and LEVEL_ERROR (1) keeps only e. The
        // default VERBOSE (5) logs everything.
        if (mCurrentLevel >= LEVEL_VERBOSE) {
            Log.v(tag, msg);
        }
    }

    /**
     * 咱家Debug信息
     *
     * @param tag
     * @param msg
     */
    public static void d(String tag, String msg) {
        if (mCurrentLevel >= LEVEL_DEBUG) {
            Log.d(tag, msg);
        }
    }

    /**
     * 很有用的信息
     *
     * @param tag
     * @param msg
     */
    public static void i(String tag, String msg) {
        if (mCurrentLevel >= LEVEL_INFO) {
            Log.i(tag, msg);
        }
    }

    /**
     * 不应该报的警告
     *
     * @param tag
     * @param msg
     */
    public static void w(String tag, String msg) {
        if (mCurrentLevel >= LEVEL_WARN) {
            Log.w(tag, msg);
        }
    }

    /**
     * 不应该报的警告
     *
     * @param tr
     */
    public static void w(Throwable tr) {
        if (mCurrentLevel >= LEVEL_WARN) {
            // The empty message leaves the throwable's stack trace as the whole entry.
            Log.w(mTag, "", tr);
        }
    }

    /**
     * 不应该报的警告
     *
     * @param msg
     * @param tr
     */
    public static void w(String msg, Throwable tr) {
        if (mCurrentLevel >= LEVEL_WARN) {
            // A null message drops the entry entirely, including the throwable.
            if (msg != null) {
                Log.w(mTag, msg, tr);
            }
        }
    }


    /**
     * 报错信息
     *
     * @param tag
     * @param msg
     */
    public static void e(String tag, String msg) {
        if (mCurrentLevel >= LEVEL_ERROR) {
            Log.e(tag, msg);
        }
    }

    public static void e(Throwable tr) {
        if (mCurrentLevel >= LEVEL_ERROR) {
            Log.e(mTag, "", tr);
        }
    }

    public static void e(String msg, Throwable tr) {
        if (mCurrentLevel >= LEVEL_ERROR) {
            // As in w, a null message suppresses the throwable too.
            if (msg != null) {
                Log.e(mTag, msg, tr);
            }
        }
    }

}
