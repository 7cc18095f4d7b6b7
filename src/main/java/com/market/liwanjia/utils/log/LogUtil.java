/*
 * Writes Android log lines without the caller passing a tag. Each call takes a new stack trace and
 * walks to the first frame outside this class. It uses that caller's simple class name as the tag
 * and puts the file, line and method in front of the message. Only the e entry point is public,
 * and it goes through printLog.
 */
package com.market.liwanjia.utils.log;

import android.text.TextUtils;
import android.util.Log;

/**
 * 不用传 tag 的日志：tag 取调用处的类名，内容前面加上调用位置（文件:行号）
 */
public class LogUtil {

    /**
     * false 时不输出
     */
    private static boolean IS_SHOW_LOG = true;

    private LogUtil() {
    }

    public static void e(String msg) {
        printLog(Constant.E, msg);
    }

    private static void printLog(int type, String msg) {
        if (!IS_SHOW_LOG) {
            return;
        }
        StackTraceElement caller = findCaller();
        String tag = "LogUtil";
        String location = "";
        if (caller != null) {
            String className = caller.getClassName();
            // Example: the caller class com.a.Foo$1 gives Foo$1, and the cut at '$' then leaves
            // Foo, so inner and anonymous classes log under their outer class. A name that starts
            // with '$' is kept whole.
            tag = className.substring(className.lastIndexOf('.') + 1);
            int inner = tag.indexOf('$');
            if (inner > 0) {
                tag = tag.substring(0, inner);
            }
            location = "[ (" + caller.getFileName() + ":" + caller.getLineNumber() + ")#" + caller.getMethodName() + " ] ";
        }
        // A null message and an empty one are replaced by two different constants, so the two
        // cases can be told apart in the log.
        String message = msg == null ? Constant.NULL_TIPS : (TextUtils.isEmpty(msg) ? Constant.DEFAULT_MESSAGE : msg);
        String text = location + message;
        switch (type) {
            case Constant.V:
                Log.v(tag, text);
                break;
            case Constant.D:
                Log.d(tag, text);
                break;
            case Constant.I:
                Log.i(tag, text);
                break;
            case Constant.W:
                Log.w(tag, text);
                break;
            case Constant.A:
                Log.wtf(tag, text);
                break;
            case Constant.E:
            // Any type value that has no case of its own is logged through Log.e.
            default:
                Log.e(tag, text);
                break;
        }
    }

    /**
     * 调用栈中第一个不属于本类的位置
     */
    private static StackTraceElement findCaller() {
        // Frames inside this class, such as findCaller, printLog and the public entry, are
        // skipped, and null comes back only if every frame belongs to LogUtil.
        StackTraceElement[] stack = new Throwable().getStackTrace();
        for (StackTraceElement element : stack) {
            if (!LogUtil.class.getName().equals(element.getClassName())) {
                return element;
            }
        }
        return null;
    }
}
