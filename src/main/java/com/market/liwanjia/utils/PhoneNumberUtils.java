/*
 * Checks mainland mobile numbers against one precompiled pattern, after first guarding against
 * null and empty input.
 */
package com.market.liwanjia.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneNumberUtils {

    /**
     * 中国大陆手机号：11 位，1 开头，第二位 3-9
     */
    private static final Pattern CHINA_PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private PhoneNumberUtils() {
    }

    /**
     * @return true 是大陆手机号，例如 "13812345678"；null、空串、带空格或位数不对都返回 false
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // The isEmpty guard keeps null away from matcher(), which would throw. matches() needs the
        // whole string to fit, so surrounding spaces or a "+86" prefix fail.
        return !TextUtils.isEmpty(phone) && CHINA_PHONE.matcher(phone).matches();
    }
}
