// Stand-in for the zbar QR scanner library (cn.bertsir.zbar, not served here; the camera scanner is a device, not
// rebuilt): only the members this app calls, written from its callers.
package cn.bertsir.zbar;

/**
 * The scanner screen's settings, made with {@link Builder}. The stand-in shows no scanner screen,
 * so the settings are only kept; QrManager reads whether to keep scanning after a result.
 */
public class QrConfig {

    private String desText;
    private boolean showDes;
    private boolean showLight;
    private boolean showTitle;
    private boolean showAlbum;
    private int cornerColor;
    private int lineColor;
    private int lineSpeed;
    private int scanType;
    private int scanViewType;
    private int customBarcodeFormat;
    private boolean playSound;
    private boolean needCrop;
    private boolean onlyCenter;
    private String titleText;
    private int titleBackgroundColor;
    private int titleTextColor;
    private boolean showZoom;
    private boolean autoZoom;
    private boolean fingerZoom;
    private int screenOrientation;
    private boolean doubleEngine;
    private String openAlbumText;
    private boolean looperScan;

    private QrConfig() {
    }

    /** Whether the scanner keeps scanning after a result. */
    public boolean isLooperScan() {
        return looperScan;
    }

    public static class Builder {

        private final QrConfig config = new QrConfig();

        /** Text under the scan frame. */
        public Builder setDesText(String text) {
            config.desText = text;
            return this;
        }

        public Builder setShowDes(boolean show) {
            config.showDes = show;
            return this;
        }

        /** Torch button. */
        public Builder setShowLight(boolean show) {
            config.showLight = show;
            return this;
        }

        public Builder setShowTitle(boolean show) {
            config.showTitle = show;
            return this;
        }

        /** Button to pick a picture from the album. */
        public Builder setShowAlbum(boolean show) {
            config.showAlbum = show;
            return this;
        }

        public Builder setCornerColor(int color) {
            config.cornerColor = color;
            return this;
        }

        public Builder setLineColor(int color) {
            config.lineColor = color;
            return this;
        }

        /** Duration of one sweep of the scan line, ms. */
        public Builder setLineSpeed(int speed) {
            config.lineSpeed = speed;
            return this;
        }

        /** Which codes are recognised. */
        public Builder setScanType(int type) {
            config.scanType = type;
            return this;
        }

        /** Shape of the scan frame. */
        public Builder setScanViewType(int type) {
            config.scanViewType = type;
            return this;
        }

        public Builder setCustombarcodeformat(int format) {
            config.customBarcodeFormat = format;
            return this;
        }

        /** Beep after a result. */
        public Builder setPlaySound(boolean play) {
            config.playSound = play;
            return this;
        }

        public Builder setNeedCrop(boolean crop) {
            config.needCrop = crop;
            return this;
        }

        /** Recognise only what is inside the frame. */
        public Builder setIsOnlyCenter(boolean onlyCenter) {
            config.onlyCenter = onlyCenter;
            return this;
        }

        public Builder setTitleText(String text) {
            config.titleText = text;
            return this;
        }

        public Builder setTitleBackgroudColor(int color) {
            config.titleBackgroundColor = color;
            return this;
        }

        public Builder setTitleTextColor(int color) {
            config.titleTextColor = color;
            return this;
        }

        public Builder setShowZoom(boolean show) {
            config.showZoom = show;
            return this;
        }

        public Builder setAutoZoom(boolean auto) {
            config.autoZoom = auto;
            return this;
        }

        public Builder setFingerZoom(boolean finger) {
            config.fingerZoom = finger;
            return this;
        }

        public Builder setScreenOrientation(int orientation) {
            config.screenOrientation = orientation;
            return this;
        }

        public Builder setDoubleEngine(boolean doubleEngine) {
            config.doubleEngine = doubleEngine;
            return this;
        }

        public Builder setOpenAlbumText(String text) {
            config.openAlbumText = text;
            return this;
        }

        /** Keep scanning after a result. */
        public Builder setLooperScan(boolean looper) {
            config.looperScan = looper;
            return this;
        }

        public QrConfig create() {
            return config;
        }
    }
}
