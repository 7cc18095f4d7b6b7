// Stand-in for the zbar QR scanner library (cn.bertsir.zbar, not served here; the camera scanner is a device, not
// rebuilt): only the members this app calls, written from its callers, plus deliverScan, the host's part.
package cn.bertsir.zbar;

import android.app.Activity;

/**
 * Starts a scan and hands its result to the caller's callback. There is no camera here: startScan
 * only keeps the config and the callback, and the host (a test, or whatever plays the camera)
 * completes the scan with {@link #deliverScan(String)}.
 */
public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;

    private OnScanResultCallback callback;

    private QrManager() {
    }

    public static QrManager getInstance() {
        return INSTANCE;
    }

    /** Sets the config of the next scan. */
    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    /** Starts a scan for activity; the result goes to callback (replacing any scan still waiting). */
    public void startScan(Activity activity, OnScanResultCallback callback) {
        this.callback = callback;
    }

    /**
     * The host's part: completes the waiting scan as if the camera had read a QR code with this
     * content, on the calling thread. After a result the scan ends, unless the config asked to keep
     * scanning (setLooperScan(true)).
     *
     * @return false when no scan was waiting
     */
    public boolean deliverScan(String content) {
        OnScanResultCallback target = callback;
        if (target == null) {
            return false;
        }
        if (config == null || !config.isLooperScan()) {
            callback = null;
        }
        target.onScanSuccess(new Qr.ScanResult(Qr.ScanResult.CODE_QR, content));
        return true;
    }

    public interface OnScanResultCallback {
        void onScanSuccess(Qr.ScanResult result);
    }
}
