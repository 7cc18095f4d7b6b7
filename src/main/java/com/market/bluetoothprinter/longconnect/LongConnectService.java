/*
 * Android service that keeps a WebSocket link open while a Bluetooth printer is usable, and prints
 * what the server sends. onCreate registers on EventBus and for phone Bluetooth state broadcasts,
 * then starts connecting through the MySocketMar singleton. onStartCommand stores the merchant ID.
 * When the socket opens, the service sends it in a first packet and starts a 9-second heartbeat
 * chain on the handler. Server text is reposted as LongConnectEvent state 4; this same service
 * consumes that event on the main thread and prints it, or closes the socket if no printer is
 * ready. A printer connection reopens the socket, while printer loss, phone Bluetooth off and
 * logout close it.
 */
package com.market.bluetoothprinter.longconnect;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.MainApplication;
import com.google.gson.Gson;
import com.market.bluetoothprinter.BluetoothPrinterMar;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.bluetoothprinter.longconnect.callback.LongConnectListener;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.bluetoothprinter.longconnect.entity.LongConnectFirstBean;
import com.market.bluetoothprinter.longconnect.entity.LongConnectXTBean;
import com.market.bluetoothprinter.longconnect.entity.StartAutoPrintStateEvent;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.util.Logs;

import java.net.URI;
import java.net.URISyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：长连接服务
 */
public class LongConnectService extends Service implements LongConnectListener {
    /**
     * Handler message codes; they are used only to tell the two handler jobs apart.
     */
    private static final int LONG_CONNECT_RE_CONNECT = 152;
    private static final int LONG_CONNECT_XT = 153;
    /**
     * Heartbeat interval: 9 * 1000 = 9000 ms.
     */
    private static final int LONG_CONNECT_XT_TIME = 9 * 1000;
    private MySocketMar mMySocketMar;
    /**
     * Set from the start intent or from a state-3 event's message. successLongConnect sends
     * whatever value is stored when the socket opens.
     */
    private String merchantId;
    //长连接是否连上过（开启自动打印成功）
    private boolean isStartAutoPrint;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, which is
     * the main thread, so both jobs run there. Queued messages do nothing once mMySocketMar is
     * null.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg != null && mMySocketMar != null) {
                switch (msg.what) {
                    case LONG_CONNECT_RE_CONNECT:
                        // A reconnect is skipped if the socket is already open, so repeated
                        // printer-connected events do not restart a live link.
                        if (!mMySocketMar.isOpen()) {
                            Logs.i("longConnect", "长连接开始重连！");
                            mMySocketMar.reconnect();
                        }
                        break;
                    case LONG_CONNECT_XT:
                        // Each tick sends a ping and a JSON heartbeat, then schedules the next
                        // tick. When the socket is no longer open the chain stops;
                        // successLongConnect starts a new chain on the next open.
                        if (mMySocketMar.isOpen()) {
                            mMySocketMar.sendPing();
                            String xtStr = new Gson().toJson(new LongConnectXTBean());
                            sendMsg(xtStr);
                            heartbeatConnection();
                        }
                        break;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        registerReceiver(mReceiver, makeFilter());
        Logs.e("longConnect", "onCreate");
        Logs.e("longConnect", "onCreate,长连接域名:" + MainApplication.getInstance().getConfig().getLongConnect());
        try {
            // The manager is assigned before the URI is parsed. With a bad URI it therefore exists
            // but has no client, and its methods all return without acting.
            mMySocketMar = MySocketMar.getInstance();
            mMySocketMar.init(new URI(MainApplication.getInstance().getConfig().getLongConnect()), LongConnectService.this);
        } catch (URISyntaxException e) {
            Logs.e("longConnect", e);
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restarted service can receive a null intent; merchantId then keeps its previous value.
        if (intent != null) {
            merchantId = intent.getStringExtra("MERCHANT_ID");
            Logs.e("longConnect", "onStartCommand----超市老板ID：" + intent.getStringExtra("MERCHANT_ID"));
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound.
        return null;
    }

    /**
     * 长连接建立成功后，发送首次发送数据
     */
    @Override
    public void successLongConnect() {
        // Called from the socket's onOpen. The first packet carries the merchant ID, then the
        // heartbeat begins. The flag stops later failures from reporting that auto print failed to
        // start.
        LongConnectFirstBean longConnectFirstBean = new LongConnectFirstBean(new LongConnectFirstBean.MessageBodyBean(merchantId));
        String needSendData = new Gson().toJson(longConnectFirstBean);
        sendMsg(needSendData);
        heartbeatConnection();
        isStartAutoPrint = true;
        EventBus.getDefault().post(new StartAutoPrintStateEvent(true));
    }

    /**
     * 收到长连接消息回调
     */
    @Override
    public void onLongConnectMessage(String message) {
        Logs.i("longConnect", "服务器发来的消息：" + message);
        // Called on the socket library's thread. Reposting as state 4 lets longConnectEvent, a
        // MAIN-mode subscriber, print on the main thread.
        EventBus.getDefault().post(new LongConnectEvent(4, message));
    }

    /**
     * 长连接失败后，发送中断事件
     */
    @Override
    public void failLongConnecton() {
        Logs.i("longConnect", "长连接被中断");
        // MyWebSocketClient calls this from both onClose and onError, so one failure can post this
        // event more than once.
        EventBus.getDefault().post(new LongConnectEvent(2, "长连接被中断"));
        // Never opened: starting auto print failed.
        if (!isStartAutoPrint) {
            EventBus.getDefault().post(new StartAutoPrintStateEvent(false));
        }
    }

    /**
     * 心跳连接
     */
    private void heartbeatConnection() {
        Message msg = new Message();
        msg.what = LONG_CONNECT_XT;
        handler.sendMessageDelayed(msg, LONG_CONNECT_XT_TIME);
        Logs.i("longConnect", "发送心跳连接");
    }

    /**
     * 重连长连接
     */
    private void reConnectWebSocket(String merchantId) {
        // merchantId is only replaced when a reconnect is actually needed. The reconnect itself is
        // queued on the handler, which checks isOpen again.
        if (mMySocketMar != null && !mMySocketMar.isOpen()) {
            Logs.i("longConnect", "开始重连长连接！");
            this.merchantId = merchantId;
            Message msg = new Message();
            msg.what = LONG_CONNECT_RE_CONNECT;
            handler.sendMessage(msg);
        }
    }

    /**
     * 关闭长连接
     */
    private void closeSocked() {
        // close keeps the client inside MySocketMar, so a later reconnect can reuse it.
        if (mMySocketMar != null && mMySocketMar.isOpen()) {
            Logs.i("longConnect", "开始关闭长连接");
            mMySocketMar.close();
        }
    }

    public void sendMsg(String msg) {
        if (mMySocketMar != null) {
            Logs.i("longConnect", "SocketClientService发送的消息：" + msg);
            mMySocketMar.send(msg);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(LoginEvent event) {
        if (event != null) {
            // State 2 means logout or login failure. The socket and the printer's Bluetooth link
            // are both closed.
            if (event.getState() == 2) {
                Logs.i("longConnect", "退出登录，或登录失败！");
                closeSocked();
                BluetoothPrinterMar.getInstance().closeBlue(LongConnectService.this);
                BluetoothPrinterMar.getInstance().setCloseBlueState(LongConnectService.this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longConnectEvent(LongConnectEvent event) {
        if (event != null) {
            Logs.v("longConnect", "长连接：" + event.getState());
            switch (event.getState()) {
                // State 3 carries the merchant ID in its message field.
                case 3:
                    reConnectWebSocket(event.getMessage());
                    break;
                // State 4 comes from onLongConnectMessage; its message is the document to print.
                case 4:
                    Logs.w("要打印的内容：" + event.getMessage());
                    if (BluetoothPrinterMar.getInstance().isStartBluetoothPrinter(getApplicationContext())) {
                        BluetoothPrinterMar.getInstance().printDocument(getApplicationContext(), event.getMessage());
                    } else {
                        Logs.w("未连接蓝牙打印机!");
                        // close() keeps the client, so the printer's next connection (state 1)
                        // reconnects it.
                        mMySocketMar.close();
                    }
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(PrintfBlueStateEvent event) {
        if (event != null) {
            Logs.v("longConnect", "蓝牙打印机状态码：" + event.getState());
            switch (event.getState()) {
                case 2:
                    Logs.v("longConnect", "蓝牙设备连接失败!");
                    // When the printer fails to connect, the socket is closed so no print jobs
                    // arrive while nothing can print them.
                    closeSocked();
                    break;
                case 3:
                    Logs.v("longConnect", "蓝牙已断开!");
                    closeSocked();
                    break;
                case 1:
                    Logs.v("longConnect", "蓝牙设备连接成功！" + merchantId);
                    // The printer came up, so the socket is reopened with the stored merchant ID.
                    reConnectWebSocket(merchantId);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(mReceiver);
        try {
            Logs.i("longConnect", "关闭SocketClient");
            // closed() drops the client and mMySocketMar is nulled, so any handler message still
            // queued becomes a no-op. State 5 is posted only if the socket was open; state 6 is
            // always posted.
            if (mMySocketMar != null && mMySocketMar.isOpen()) {
                mMySocketMar.closed();
                mMySocketMar = null;
                EventBus.getDefault().post(new LongConnectEvent(5, null));
            }
            EventBus.getDefault().post(new LongConnectEvent(6, null));
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            Logs.e("longConnect", e);
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // A missing extra yields 0, which matches no case below.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (blueState) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logs.i("longConnect", " 手机蓝牙正在开启");
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logs.i("longConnect", " 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logs.i("longConnect", " 手机蓝牙正在关闭");
                        break;
                    // Turning phone Bluetooth on again does not reconnect here; that waits for a
                    // printer-connected event (state 1).
                    case BluetoothAdapter.STATE_OFF:
                        Logs.i("longConnect", " 手机蓝牙关闭");
                        closeSocked();
                        break;
                }
            }
        }
    };

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }
}
