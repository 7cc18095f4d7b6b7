/*
 * Part of the stand-in backend (see StandInServer): the main frame's calls. The latest app version
 * (lwjwlkj/getLastAppVersion, HomeServer) and the APK that version's downloadUrl names
 * (lwjwlkj/appDownload?version=). The tab badge's cart count is CartApi's. Data: data/frame.json ("frame").
 */
package standin;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import fi.iki.elonen.NanoHTTPD;

public final class FrameApi {
    private static JsonObject data;
    /** The release the server offers: systemState, appVersion, versionDescribe, isForce. */
    private static volatile Map<String, Object> release;
    /** Published APKs by version name; a version whose APK is withdrawn answers 404. */
    private static final Map<String, byte[]> apks = new ConcurrentHashMap<>();

    private FrameApi() {
    }

    static void register(StandInServer s) {
        data = s.data.getAsJsonObject("frame");
        reset();
        s.route("lwjwlkj/getLastAppVersion", req -> {
            Map<String, Object> r = new LinkedHashMap<>(release);
            String version = (String) r.get("appVersion");
            r.put("downloadUrl", s.root() + "lwjwlkj/appDownload?version=" + version);
            return StandInServer.ok(r);
        });
        s.route("lwjwlkj/appDownload", req -> {
            String version = req.get("version");
            byte[] apk = version == null ? null : apks.get(version);
            if (apk == null) {
                return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.NOT_FOUND, "text/plain",
                        "no apk for version " + version);
            }
            return NanoHTTPD.newFixedLengthResponse(NanoHTTPD.Response.Status.OK,
                    "application/vnd.android.package-archive", new ByteArrayInputStream(apk), apk.length);
        });
    }

    /** Back to data/frame.json: its release offered (and its APK published). */
    public static synchronized void reset() {
        JsonObject r = data.getAsJsonObject("release");
        apks.clear();
        offer(r.get("appVersion").getAsString(), r.get("versionDescribe").getAsString(),
                r.get("isForce").getAsInt() == 1);
        setSystemState(r.get("systemState").getAsString());
    }

    /** Offers a new release and publishes its APK (apkSize bytes from the data). */
    public static synchronized void offer(String appVersion, String versionDescribe, boolean force) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("systemState", release == null ? "1" : release.get("systemState"));
        r.put("appVersion", appVersion);
        r.put("versionDescribe", versionDescribe);
        r.put("isForce", force ? 1 : 0);
        release = r;
        int size = data.getAsJsonObject("release").get("apkSize").getAsInt();
        byte[] apk = new byte[size];
        for (int i = 0; i < size; i++) {
            apk[i] = (byte) (i * 31 + appVersion.hashCode());
        }
        apk[0] = 'P';
        apk[1] = 'K';
        apks.put(appVersion, apk);
    }

    /** "0" tells the app the service is stopped. */
    public static synchronized void setSystemState(String state) {
        Map<String, Object> r = new LinkedHashMap<>(release);
        r.put("systemState", state);
        release = r;
    }

    /** Takes a version's APK off the server: its download then fails. */
    public static void withdrawApk(String version) {
        apks.remove(version);
    }

    /** The APK the server serves for a version (null when none). */
    public static byte[] apk(String version) {
        return apks.get(version);
    }
}
