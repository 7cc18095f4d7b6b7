/*
 * Lazily created, process-wide holder for at most one MyWebSocketClient, shared by whoever calls
 * getInstance. Every method checks for a missing client and then does nothing, so calls before
 * init, or after closed, are harmless.
 */
package com.market.bluetoothprinter.longconnect;

import com.market.bluetoothprinter.longconnect.callback.LongConnectListener;
import com.market.liwanjia.util.Logs;

import java.net.URI;

/**
 * 描述：WebSocketClient管理类
 */
public class MySocketMar {
    private static MySocketMar mMar;
    private MyWebSocketClient mSocketClient;

    /**
     * The instance is created on the first call and reused afterwards.
     */
    public static MySocketMar getInstance() {
        if (mMar == null) {
            synchronized (MySocketMar.class) {
                if (mMar == null) {
                    mMar = new MySocketMar();
                }
            }
        }
        return mMar;
    }

    /**
     * Closes and replaces the current client and starts connecting in the background. If
     * construction throws, the previous (closed) client stays assigned.
     */
    public void init(URI uri, LongConnectListener mListener) {
        try {
            Logs.i("longConnect", "开始初始化WebSocket");
            close();
            mSocketClient = new MyWebSocketClient(uri, mListener);
            mSocketClient.connect();
        } catch (Exception e) {
            Logs.e("longConnect", e);
            e.printStackTrace();
        }
    }

    public boolean isOpen() {
        if (mSocketClient != null) {
            return mSocketClient.isOpen();
        }

        return false;
    }

    public void sendPing() {
        if (mSocketClient != null) {
            mSocketClient.sendPing();
        }
    }

    public void send(String message) {
        if (mSocketClient != null) {
            mSocketClient.send(message);
        }
    }

    /**
     * A used client cannot connect again: a closed one reconnects, one still connecting is left.
     */
    public void connect() {
        if (mSocketClient != null && (mSocketClient.isClosing() || mSocketClient.isClosed())) {
            mSocketClient.reconnect();
        }
    }

    /**
     * Unlike connect, this reconnects whatever state the client is in, even when it is open.
     */
    public void reconnect() {
        if (mSocketClient != null) {
            mSocketClient.reconnect();
        }
    }

    /**
     * Closes the link but keeps the client, so reconnect and isOpen still work afterwards.
     */
    public void close() {
        if (mSocketClient != null) {
            mSocketClient.close();
        }
    }

    /**
     * Closes the link and drops the client; every method is a no-op until init is called again.
     */
    public void closed() {
        if (mSocketClient != null) {
            mSocketClient.close();
            mSocketClient = null;
        }
    }
}
