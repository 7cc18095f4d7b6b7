/*
 * WebSocket client built on the Java-WebSocket library. It forwards open, text message, close and
 * error callbacks to a LongConnectListener and only logs binary frames. These callbacks run on the
 * library's own thread, not the Android main thread.
 */
package com.market.bluetoothprinter.longconnect;

import com.market.bluetoothprinter.longconnect.callback.LongConnectListener;
import com.market.liwanjia.util.Logs;

import java.net.URI;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;

/**
 * 描述：长连接
 */
public class MyWebSocketClient extends WebSocketClient {
    private LongConnectListener mListener;

    public MyWebSocketClient(URI serverUri, LongConnectListener listener) {
        // Draft_6455 selects the standard WebSocket protocol (RFC 6455) for the handshake and
        // framing.
        super(serverUri, new Draft_6455());
        this.mListener = listener;
    }

    @Override
    public void onOpen(ServerHandshake handshakedata) {
        Logs.i("longConnect", "成功建立长连接");
        if (mListener != null)
            mListener.successLongConnect();
    }

    @Override
    public void onMessage(String message) {
        Logs.i("longConnect", "服务器发来的消息：" + message);
        if (mListener != null)
            mListener.onLongConnectMessage(message);
    }

    @Override
    public void onClose(int code, String reason, boolean remote) {
        Logs.i("longConnect", "长连接关闭：" + code + ",remote:" + remote);
        // Any close, whether local or remote, is reported to the listener as a failure.
        if (mListener != null)
            mListener.failLongConnecton();
    }

    @Override
    public void onError(Exception ex) {
        Logs.e("longConnect", "长连接出错：" + ex);
        // Errors are reported with the same call as a close, so one failure can reach the listener
        // twice.
        if (mListener != null)
            mListener.failLongConnecton();
        ex.printStackTrace();
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        // Binary frames are not passed to the listener; the server's text messages are the only
        // data delivered.
        Logs.i("longConnect", "服务器发来的字节流消息" + bytes.toString());
    }
}
