/*
 * Plays the order voice for an intent whose "code" extra is "1". onHandleIntent runs on the
 * IntentService worker thread and hands the code to a Handler. The Handler calls
 * SystemUtils.doPlayVoice, and any other or missing code is only logged.
 */
package com.market.jiguang;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.SystemUtils;

public class VoiceIntentService extends IntentService {

    public VoiceIntentService() {
        super("VoiceIntentService");
    }

    /**
     * The Handler is created with the service and binds to the thread that constructs it. Playback
     * therefore runs outside the worker thread that IntentService ends after the intent is
     * handled.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null) {
                String code = (String) msg.obj;
                Logs.v("PushMessageReceiver", code);
                if ("1".equals(code)) {
                    SystemUtils.doPlayVoice(VoiceIntentService.this, R.raw.dingdanyuyin);
                }
            }
        }
    };

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Message message = new Message();
            // A missing extra puts null in obj, which the handler ignores after logging.
            message.obj = intent.getStringExtra("code");
            handler.sendMessage(message);
        }
    }
}
