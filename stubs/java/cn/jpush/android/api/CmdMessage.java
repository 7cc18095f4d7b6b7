// Stand-in for the JPush client SDK (cn.jpush.android, not served here): only the members this app calls, written
// from its callers.
package cn.jpush.android.api;

/** The result of a command the push client ran. */
public class CmdMessage {

    public int cmd;

    public int errorCode;

    public String msg;

    @Override
    public String toString() {
        return "CmdMessage{cmd=" + cmd + ", errorCode=" + errorCode + ", msg='" + msg + "'}";
    }
}
