// Stand-in for the JPush client SDK (cn.jpush.android, not served here): only the members this app calls, written
// from its callers.
package cn.jpush.android.api;

/** A custom (in-app, not shown) push message. */
public class CustomMessage {

    /** The message text. */
    public String message;

    /** The message's extra fields as a JSON object text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{message='" + message + "', extra='" + extra + "'}";
    }
}
