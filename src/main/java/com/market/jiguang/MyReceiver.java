/*
 * Receives push broadcasts, logs each one with its extras, and branches on the intent action
 * string. Custom messages are relayed in-process only while Meta.PAUSE_OR_RESUME is true. Opened
 * notifications launch MainActivity with the original extras, and registration,
 * notification-received and connection events are only logged. Any Exception thrown in onReceive
 * is caught and logged rather than propagated.
 */
package com.market.jiguang;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.util.Logs;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent carries no extras, bundle is null and its first dereference throws;
            // the catch below logs that and handling of the broadcast ends.
            Bundle bundle = intent.getExtras();
            Logs.e("PushMessageReceiver", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: "
                    + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                Logs.e("PushMessageReceiver", "[MyReceiver] 接收Registration Id : "
                        + bundle.getString("cn.jpush.android.REGISTRATION_ID"));

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Logs.e("PushMessageReceiver", "[MyReceiver] 接收到推送下来的自定义消息: "
                        + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Logs.e("PushMessageReceiver", "[MyReceiver] 接收到推送下来的通知");
                // getInt returns 0 when the key is absent, so a missing id is logged as 0.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Logs.e("PushMessageReceiver", "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Logs.e("PushMessageReceiver", "[MyReceiver] 用户点击打开了通知");
                Intent mIntent = new Intent(context,MainActivity.class);
                // Copies every push extra onto the launch intent so it reaches MainActivity.
                mIntent.putExtras(bundle);
                // NEW_TASK is required when starting an activity from a non-Activity context;
                // CLEAR_TOP closes any activities above an existing MainActivity in its task.
                mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(mIntent);

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Logs.e("PushMessageReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to "+connected);
            } else {
                Logs.e("PushMessageReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            Logs.e("PushMessageReceiver",e);

        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Adds one line per key: the notification id and the connection flag use typed getters,
        // the JSON extra expands into one line per inner key, and every other key uses the generic
        // get.
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Logs.e("PushMessageReceiver", "This message has no Extra data");
                    // A missing or empty EXTRA string adds nothing to the output.
                    continue;
                }

                try {
                    // Only top-level keys are listed, so {"a":1} adds "key:cn.jpush.android.EXTRA,
                    // value: [a - 1]". A parse error drops these lines but still returns the other
                    // keys.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Logs.e("PushMessageReceiver", "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        // When the flag is false, the message is dropped and nothing is broadcast.
        if (Meta.PAUSE_OR_RESUME) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            if (!ExampleUtil.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    // extras is attached only when it parses to an object with at least one key;
                    // {} or invalid JSON leaves it off, and the message is still sent.
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    Logs.e("PushMessageReceiver",e);
                }

            }
            // The broadcast stays inside this app's process and reaches only receivers registered
            // for this exact action string.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
