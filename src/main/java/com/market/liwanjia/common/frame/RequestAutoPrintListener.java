/*
 * Callback that FrameRequest calls after successfully storing the auto-print state.
 */
package com.market.liwanjia.common.frame;

public interface RequestAutoPrintListener {
    void successfulAutoPrint();
}
