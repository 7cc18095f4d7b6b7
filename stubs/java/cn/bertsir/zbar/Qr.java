// Stand-in for the zbar QR scanner library (cn.bertsir.zbar, not served here): only the members this app calls,
// written from its callers.
package cn.bertsir.zbar;

/** Scan results. */
public class Qr {

    private Qr() {
    }

    /** What a scan read. */
    public static class ScanResult {

        /** {@link #type} of a QR code. */
        public static final int CODE_QR = 1;

        /** The kind of code read (e.g. {@link #CODE_QR}). */
        public int type;

        public String content;

        public ScanResult(int type, String content) {
            this.type = type;
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
