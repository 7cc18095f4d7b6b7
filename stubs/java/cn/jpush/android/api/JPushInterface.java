// Stand-in for the JPush client SDK (cn.jpush.android, not served here; the push service itself is not rebuilt): only
// the members this app calls, written from its callers.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * The push client's entry point and the broadcast actions and extras it uses.
 *
 * <p>Broadcasts to the app: the ACTION_* actions below (read by com.market.jiguang.MyReceiver and,
 * through {@link cn.jpush.android.service.JPushMessageReceiver}, by PushMessageReceiver). A
 * {@link #ACTION_RECEIVE_MESSAGE} broadcast says in {@link #EXTRA_RECEIVE_KIND} which callback of
 * the JPushMessageReceiver it is for (one of the KIND_* values). A push can be delivered to the app
 * by sending such a broadcast to its package.
 */
public class JPushInterface {

    /** A registration id was assigned; extra {@link #EXTRA_REGISTRATION_ID}. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    /** A custom message arrived; extras {@link #EXTRA_MESSAGE}, {@link #EXTRA_EXTRA} (JSON). */
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    /** A notification was shown; extras {@link #EXTRA_NOTIFICATION_ID}, {@link #EXTRA_EXTRA} (JSON), title, content. */
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    /** The user opened a notification; same extras as {@link #ACTION_NOTIFICATION_RECEIVED}. */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    /** The connection to the push server changed; extra {@link #EXTRA_CONNECTION_CHANGE} (boolean). */
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    /** Everything for a JPushMessageReceiver; extra {@link #EXTRA_RECEIVE_KIND} says what. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_TITLE";
    public static final String EXTRA_NOTIFICATION_CONTENT = "cn.jpush.android.NOTIFICATION_CONTENT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";
    /** The extra of a tapped notification button (the SDK's own spelling). */
    public static final String EXTRA_NOTIFICATION_ACTION_EXTRA = "cn.jpush.android.NOTIFIACATION_ACTION_EXTRA";

    /** Which JPushMessageReceiver callback an {@link #ACTION_RECEIVE_MESSAGE} broadcast is for. */
    public static final String EXTRA_RECEIVE_KIND = "cn.jpush.android.RECEIVE_KIND";
    /** Operation results: the caller's sequence (int), error code (int, 0 = success), alias, tags (String[]), checked tag, its state (boolean), mobile number. */
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ERROR_CODE = "cn.jpush.android.ERROR_CODE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    public static final String EXTRA_TAGS = "cn.jpush.android.TAGS";
    public static final String EXTRA_CHECK_TAG = "cn.jpush.android.CHECK_TAG";
    public static final String EXTRA_TAG_CHECK_STATE = "cn.jpush.android.TAG_CHECK_STATE";
    public static final String EXTRA_MOBILE_NUMBER = "cn.jpush.android.MOBILE_NUMBER";
    /** Command results: command (int), with {@link #EXTRA_ERROR_CODE} and {@link #EXTRA_MESSAGE}. */
    public static final String EXTRA_CMD = "cn.jpush.android.CMD";
    /** Notification settings check: whether notifications are on (boolean), and the check's source (int). */
    public static final String EXTRA_NOTIFICATION_ON = "cn.jpush.android.NOTIFICATION_ON";
    public static final String EXTRA_SOURCE = "cn.jpush.android.SOURCE";

    public static final String KIND_MESSAGE = "message";
    public static final String KIND_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String KIND_NOTIFICATION_OPENED = "notification_opened";
    public static final String KIND_NOTIFICATION_DISMISSED = "notification_dismissed";
    public static final String KIND_MULTI_ACTION_CLICKED = "multi_action_clicked";
    public static final String KIND_REGISTER = "register";
    public static final String KIND_CONNECTED = "connected";
    public static final String KIND_COMMAND_RESULT = "command_result";
    public static final String KIND_TAG_RESULT = "tag_result";
    public static final String KIND_CHECK_TAG_RESULT = "check_tag_result";
    public static final String KIND_ALIAS_RESULT = "alias_result";
    public static final String KIND_MOBILE_NUMBER_RESULT = "mobile_number_result";
    public static final String KIND_NOTIFICATION_SETTINGS_CHECK = "notification_settings_check";

    private JPushInterface() {
    }

    /**
     * Sets the alias pushes can be addressed to. The result comes back as the SDK reports it: an
     * {@link #ACTION_RECEIVE_MESSAGE} broadcast of kind {@link #KIND_ALIAS_RESULT} to this app's
     * package, which its JPushMessageReceiver hands to onAliasOperatorResult with a JPushMessage
     * carrying this sequence and alias and error code 0.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_RECEIVE_KIND, KIND_ALIAS_RESULT);
        intent.putExtra(EXTRA_SEQUENCE, sequence);
        intent.putExtra(EXTRA_ALIAS, alias);
        intent.putExtra(EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}
