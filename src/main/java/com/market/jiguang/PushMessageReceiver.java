/*
 * Turns JPush callbacks into app actions. An opened notification's extras are parsed with Gson
 * into a JpushEnty and posted to a Handler, which opens a web page chosen by the push type. An
 * arrived notification plays the order sound when its voice type is "1". A custom message is
 * rebroadcast locally and its extra may set the launcher badge count. Tag, alias, tag-check and
 * mobile-number results go to TagAliasOperatorHelper before the superclass sees them, and the
 * other callbacks only log.
 */
package com.market.jiguang;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.MainApplication;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.SystemUtils;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可以选择在自定义的PushMessageReceiver中处理收到的消息，上报通知点击事件，处理tag/alias的操作结果等
 */
public class PushMessageReceiver extends JPushMessageReceiver {

    private static final String TAG = "PushMessageReceiver";

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the receiver, so page
     * launches run there and not inside the JPush callback; msg.obj carries the parsed JpushEnty
     * or null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JpushEnty jpushEnty = (JpushEnty) msg.obj;
            Logs.w(TAG, jpushEnty);
            // A null entity or a null push type becomes "", which matches no case below, so no
            // page opens.
            String pushType = jpushEnty == null ? "" : StringUtils.null2Length0(jpushEnty.getPushType());
            switch (pushType) {
                case "others":
                    // With a sku id the mall product page is opened, for example the converted
                    // product URL plus "&refSkuId=123"; without one the entity's third-party URL
                    // is opened unchanged.
                    if (!StringUtils.isEmpty(jpushEnty.getSkuId())) {
                        String detail = BaseAPI.MALL_PRODUCT;
                        String url = PublicMethod.urlChangeShangcheng(detail) + "&refSkuId=" + jpushEnty.getSkuId();
                        Logs.e(TAG, "JpushEnty>>>" + url);
                        MyWebViewOneActivity.startActivity(MainApplication.getInstance(), "", url, false);
                    } else {
                        Logs.e(TAG, "JpushEnty>getThirdUrl>>" + jpushEnty.getThirdUrl());
                        MyWebViewOneActivity.startActivity(MainApplication.getInstance(), "", jpushEnty.getThirdUrl(), false);
                    }
                    break;
                // An order-grab push opens the preempt-order page after it passes through
                // urlChange, using the application context rather than the receiver's.
                case "preempt_order":
                    String preempt = BaseAPI.PREEMPT_ORDER;
                    String url1 = PublicMethod.urlChange(preempt);
                    MyWebViewOneActivity.startActivity(MainApplication.getInstance(), "", url1, false);
                    break;
            }
        }
    };

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        Logs.e(TAG, "[onMessage] " + customMessage);
        // The local broadcast goes out before the badge is handled, so it is still sent when the
        // extra carries no badge number.
        processCustomMessage(context, customMessage);
        String extra = customMessage.extra;
        JpushCount jpushCount = new Gson().fromJson(extra, JpushCount.class);
        // A null parse result or an empty badge number leaves the launcher badge as it is.
        if (jpushCount == null || StringUtils.isEmpty(jpushCount.getBadgeNum())) {
            return;
        }
        // MIUI sets the count through a notification badge, and every other system goes through
        // BadgeUtils.setBadgeNum.
        if (BadgeUtils.isMIUI()){
            BadgeUtils.setNotificationBadge(Integer.valueOf(jpushCount.getBadgeNum()), context);
        }else {
            BadgeUtils.setBadgeNum(Integer.valueOf(jpushCount.getBadgeNum()),context);
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Logs.e(TAG, "[onNotifyMessageOpened] " + notificationMessage);
        try {
            //打开自定义的Activity
            JpushEnty jpushEnty = new Gson().fromJson(notificationMessage.notificationExtras, JpushEnty.class);
            // A null notificationExtras makes Gson return null, and the handler then opens
            // nothing; malformed JSON throws inside the try and is only logged.
            Message message = handler.obtainMessage(0, jpushEnty);
            handler.sendMessage(message);
        }catch (Throwable e) {
            Logs.e(TAG, e);
        }
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        Logs.e(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮");
        // The extra under this key names the tapped notification button; it only selects which log
        // line is written below.
        String nActionExtra = intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA");

        //开发者根据不同Action携带的extra字段来分配不同的动作。
        if (nActionExtra == null) {
            Logs.d(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null");
            return;
        }
        if (nActionExtra.equals("my_extra1")) {
            Logs.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一");
        } else if (nActionExtra.equals("my_extra2")) {
            Logs.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二");
        } else if (nActionExtra.equals("my_extra3")) {
            Logs.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三");
        } else {
            Logs.e(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义");
        }
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        try {
            Logs.e(TAG, "[onNotifyMessageArrived] " + notificationMessage);
            // When extras are missing the entity is null, the next line throws, and the catch logs
            // it, so no sound plays.
            JpushEnty jpushEnty = new Gson().fromJson(notificationMessage.notificationExtras, JpushEnty.class);
            Logs.w("PushMessageReceiver", jpushEnty.getVOICE_TYPE());
            // Only the exact string "1" plays the order voice; any other value or null stays
            // silent.
            if ("1".equals(jpushEnty.getVOICE_TYPE())) {
                SystemUtils.showSound(context, R.raw.dingdanyuyin);
            }
        }catch (Exception e){
            Logs.w("PushMessageReceiver", e);
        }
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        Logs.e(TAG, "[onNotifyMessageDismiss] " + notificationMessage);
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        Logs.e(TAG, "[onRegister] " + registrationId);
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        Logs.e(TAG, "[onConnected] " + isConnected);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        Logs.e(TAG, "[onCommandResult] " + cmdMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        // The helper sees each result before the superclass, and the same order holds for the next
        // three callbacks.
        TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        TagAliasOperatorHelper.getInstance().onMobileNumberOperatorResult(context, jPushMessage);
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    // broadcast the custom message locally
    private void processCustomMessage(Context context, CustomMessage customMessage) {

        // Nothing is broadcast while Meta.PAUSE_OR_RESUME is false, so the custom message is
        // dropped for local listeners.
        if (Meta.PAUSE_OR_RESUME) {

            String mesage = customMessage.message;

            String extras = customMessage.extra;

            // Listeners must register for this action with LocalBroadcastManager, which delivers
            // only inside this app's process.
            Intent msgIntent = new Intent("com.example.jpushdemo.MESSAGE_RECEIVED_ACTION");

            msgIntent.putExtra("message", mesage);

            if (!ExampleUtil.isEmpty(extras)) {
                try {

                    // The raw extras string is attached only when it parses as a JSON object with
                    // at least one key. For example "{}" or invalid JSON leaves "extras" out, but
                    // the message is still sent.
                    JSONObject extraJson = new JSONObject(extras);

                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {
                    Logs.e(TAG, e);
                }

            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        Logs.e(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source);
    }
    /**
     * Sets a Huawei launcher badge by calling "change_badge" on the launcher's content provider
     * with this package, its tab-host activity and the count; a failure is logged and does not
     * propagate.
     */
    public void setBadgeNum(int num, Context context) {
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.market.liwanjia.newliwanjia");
            bunlde.putString("class", "com.market.liwanjia.view.common.FragmentTabHostActivity");
            bunlde.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        } catch (Exception e) {
            Logs.e(TAG, e);
            e.printStackTrace();
        }
    }
}
