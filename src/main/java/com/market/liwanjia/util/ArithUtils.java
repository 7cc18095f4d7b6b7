package com.market.liwanjia.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额等小数字符串的精确运算（BigDecimal），避免 double 相加的误差，例如 0.1 + 0.2 得 "0.3"
 * 空串、null 或 "null" 当作 0
 */
public class ArithUtils {

    private ArithUtils() {
    }

    /**
     * 加法
     *
     * @return a + b 的数字字符串，例如 "19.8" + "2" 得 "21.8"
     */
    public static String addition(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).toPlainString();
    }

    /**
     * 乘法
     *
     * @return a × b 的数字字符串，例如 "2" × "9.9" 得 "19.8"
     */
    public static String getMultiplication(String a, String b) {
        return toDecimal(a).multiply(toDecimal(b)).toPlainString();
    }

    /**
     * 除法，只取整数部分，例如 "26" ÷ "2" 得 13，"27" ÷ "2" 也得 13；除数为 0 时返回 0
     */
    public static int divisionPre(String a, String b) {
        BigDecimal divisor = toDecimal(b);
        if (divisor.signum() == 0) {
            return 0;
        }
        return toDecimal(a).divide(divisor, 0, RoundingMode.DOWN).intValue();
    }

    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value) || "null".equals(value.trim())) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(value.trim());
    }
}
