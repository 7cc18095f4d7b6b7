// Stand-in for the JPush client SDK (cn.jpush.android, not served here): only the members this app calls, written
// from its callers.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Receives the push client's broadcasts and hands each to its callback: an
 * {@link JPushInterface#ACTION_RECEIVE_MESSAGE} broadcast by its {@link JPushInterface#EXTRA_RECEIVE_KIND},
 * and the plain actions (message received, notification received/opened, registration,
 * connection) as the matching callback. Messages are built from the broadcast's extras (see the
 * EXTRA_* constants of {@link JPushInterface}). Every callback does nothing unless overridden.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String kind = kindOf(intent);
        if (kind == null) {
            return;
        }
        switch (kind) {
            case JPushInterface.KIND_MESSAGE:
                CustomMessage customMessage = new CustomMessage();
                customMessage.message = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                customMessage.extra = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
                onMessage(context, customMessage);
                break;
            case JPushInterface.KIND_NOTIFICATION_ARRIVED:
                onNotifyMessageArrived(context, notificationOf(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_OPENED:
                onNotifyMessageOpened(context, notificationOf(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_DISMISSED:
                onNotifyMessageDismiss(context, notificationOf(intent));
                break;
            case JPushInterface.KIND_MULTI_ACTION_CLICKED:
                onMultiActionClicked(context, intent);
                break;
            case JPushInterface.KIND_REGISTER:
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case JPushInterface.KIND_CONNECTED:
                onConnected(context, intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false));
                break;
            case JPushInterface.KIND_COMMAND_RESULT:
                CmdMessage cmdMessage = new CmdMessage();
                cmdMessage.cmd = intent.getIntExtra(JPushInterface.EXTRA_CMD, 0);
                cmdMessage.errorCode = intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0);
                cmdMessage.msg = intent.getStringExtra(JPushInterface.EXTRA_MESSAGE);
                onCommandResult(context, cmdMessage);
                break;
            case JPushInterface.KIND_TAG_RESULT:
                onTagOperatorResult(context, operationResultOf(intent));
                break;
            case JPushInterface.KIND_CHECK_TAG_RESULT:
                onCheckTagOperatorResult(context, operationResultOf(intent));
                break;
            case JPushInterface.KIND_ALIAS_RESULT:
                onAliasOperatorResult(context, operationResultOf(intent));
                break;
            case JPushInterface.KIND_MOBILE_NUMBER_RESULT:
                onMobileNumberOperatorResult(context, operationResultOf(intent));
                break;
            case JPushInterface.KIND_NOTIFICATION_SETTINGS_CHECK:
                onNotificationSettingsCheck(context, intent.getBooleanExtra(JPushInterface.EXTRA_NOTIFICATION_ON, false),
                        intent.getIntExtra(JPushInterface.EXTRA_SOURCE, 0));
                break;
            default:
                break;
        }
    }

    private static String kindOf(Intent intent) {
        switch (intent.getAction()) {
            case JPushInterface.ACTION_RECEIVE_MESSAGE:
                return intent.getStringExtra(JPushInterface.EXTRA_RECEIVE_KIND);
            case JPushInterface.ACTION_MESSAGE_RECEIVED:
                return JPushInterface.KIND_MESSAGE;
            case JPushInterface.ACTION_NOTIFICATION_RECEIVED:
                return JPushInterface.KIND_NOTIFICATION_ARRIVED;
            case JPushInterface.ACTION_NOTIFICATION_OPENED:
                return JPushInterface.KIND_NOTIFICATION_OPENED;
            case JPushInterface.ACTION_REGISTRATION_ID:
                return JPushInterface.KIND_REGISTER;
            case JPushInterface.ACTION_CONNECTION_CHANGE:
                return JPushInterface.KIND_CONNECTED;
            default:
                return null;
        }
    }

    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 0);
        message.notificationTitle = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        message.notificationContent = intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_CONTENT);
        message.notificationExtras = intent.getStringExtra(JPushInterface.EXTRA_EXTRA);
        return message;
    }

    private static JPushMessage operationResultOf(Intent intent) {
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra(JPushInterface.EXTRA_SEQUENCE, 0));
        message.setErrorCode(intent.getIntExtra(JPushInterface.EXTRA_ERROR_CODE, 0));
        message.setAlias(intent.getStringExtra(JPushInterface.EXTRA_ALIAS));
        String[] tags = intent.getStringArrayExtra(JPushInterface.EXTRA_TAGS);
        if (tags != null) {
            message.setTags(new LinkedHashSet<>(Arrays.asList(tags)));
        }
        message.setCheckTag(intent.getStringExtra(JPushInterface.EXTRA_CHECK_TAG));
        message.setTagCheckStateResult(intent.getBooleanExtra(JPushInterface.EXTRA_TAG_CHECK_STATE, false));
        message.setMobileNumber(intent.getStringExtra(JPushInterface.EXTRA_MOBILE_NUMBER));
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
    }

    /** A button of a notification was tapped; the intent carries EXTRA_NOTIFICATION_ACTION_EXTRA. */
    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }
}
