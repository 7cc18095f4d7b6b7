/*
 * Classifies one char as a Chinese character using a single Unicode range plus one extra code
 * point.
 */
package com.market.bluetoothprinter.bluetooth.pyhelper;

/**
 * 描述：汉字判断（打印时中文按 24 点宽计算）
 */
public final class Pinyin {

    /** GB2312 汉字在 Unicode 中的范围（基本汉字区） */
    private static final char MIN_VALUE = 0x4E00;
    private static final char MAX_VALUE = 0x9FA5;

    private Pinyin() {
    }

    /**
     * 判断一个字符是否为汉字
     */
    public static boolean isChinese(char c) {
        // '〇' lies outside that range, so it is tested separately.
        return (MIN_VALUE <= c && c <= MAX_VALUE) || c == '〇';
    }
}
