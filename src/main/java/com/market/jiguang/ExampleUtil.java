/*
 * A single static helper; for example, " \t" trims to length 0 and counts as empty, while " a "
 * does not.
 */
package com.market.jiguang;

/**
 * 极光推送的小工具
 */
public class ExampleUtil {

    /**
     * null、空串或只有空白字符都算空
     */
    public static boolean isEmpty(String s) {
        if (null == s)
            return true;
        if (s.length() == 0)
            return true;
        if (s.trim().length() == 0)
            return true;
        return false;
    }
}
