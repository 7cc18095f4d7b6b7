/*
 * Callback that receives the result of a successful scan started by startSM.
 */
package com.market.liwanjia.config;

import cn.bertsir.zbar.Qr.ScanResult;

public interface SYSListener {
    void onScanSuccess(ScanResult result);
}
