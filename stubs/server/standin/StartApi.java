/*
 * Part of the stand-in backend (see StandInServer): what the start screens call. The guide reports the install
 * once; the server keeps each report.
 */
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StartApi {
    /** The install reports received, in order. */
    public static final List<JsonObject> INSTALLS = Collections.synchronizedList(new ArrayList<JsonObject>());

    private StartApi() {
    }

    static void register(StandInServer s) {
        s.route("lwjwlkj/app/user/addAppInstallInfo", req -> {
            JsonObject info = req.bodyObject();
            if (!info.has("version") || !info.has("mobileType")) {
                return StandInServer.fail("缺少安装信息");
            }
            INSTALLS.add(info);
            return StandInServer.ok(info);
        });
    }
}
