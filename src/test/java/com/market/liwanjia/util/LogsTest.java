/*
 * Checks that each Logs level method, including the error variant that takes a Throwable, writes a
 * null argument as the word null, by collecting every message Robolectric's ShadowLog captured.
 */
package com.market.liwanjia.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LogsTest {
    @Test
    public void aNullArgumentIsLoggedAsNull() {
        Object field = null;
        Logs.v("v", field);
        Logs.d("d", field);
        Logs.i("i", field);
        Logs.w("w", field);
        Logs.e("e", field);
        Logs.e(new IllegalStateException("x"), "e2", field);
        StringBuilder logged = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            logged.append(item.msg).append('\n');
        }
        for (String level : new String[]{"v", "d", "i", "w", "e", "e2"}) {
            // The label is surrounded by "]" and " null ", so each call's message must contain
            // that exact pattern.
            assertTrue(level, logged.toString().contains("]" + level + " null "));
        }
    }
}
