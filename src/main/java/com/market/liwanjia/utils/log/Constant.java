/*
 * Holds shared string constants, the system line separator, a JSON indent width of 4 and eight
 * distinct int codes from 1 to 8.
 */
package com.market.liwanjia.utils.log;

public interface Constant {

    String DEFAULT_MESSAGE = "execute";
    String NULL_TIPS = "Log with null object";
    String LINE_SEPARATOR = System.getProperty("line.separator");

    int JSON_INDENT = 4;
    int V = 0x1;
    int D = 0x2;
    int I = 0x3;
    int W = 0x4;
    int E = 0x5;
    int A = 0x6;
    int JSON = 0x7;
    int XML = 0x8;

}
