package com.market.bluetoothprinter.longconnect.callback;

/**
 * 描述：长连接状态回调（MyWebSocketClient 调用，LongConnectService 实现）
 */
public interface LongConnectListener {

    /**
     * 长连接建立成功
     */
    void successLongConnect();

    /**
     * 收到服务器的文本消息（在连接的读线程上回调）
     */
    void onLongConnectMessage(String message);

    /**
     * 长连接关闭或出错
     */
    void failLongConnecton();
}
