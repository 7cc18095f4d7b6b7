// Stand-in for the JPush client SDK (cn.jpush.android, not served here): only the members this app calls, written
// from its callers.
package cn.jpush.android.api;

/** A push shown as a notification. */
public class NotificationMessage {

    public int notificationId;

    public String notificationTitle;

    public String notificationContent;

    /** The notification's extra fields as a JSON object text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationId=" + notificationId + ", notificationTitle='" + notificationTitle
                + "', notificationContent='" + notificationContent + "', notificationExtras='" + notificationExtras + "'}";
    }
}
