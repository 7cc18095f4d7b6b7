// Stand-in for the JPush client SDK (cn.jpush.android, not served here; the push service itself is not rebuilt): only
// the members this app calls, written from its callers.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service the push client runs in (the app's PushService extends it); here it does nothing. */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
