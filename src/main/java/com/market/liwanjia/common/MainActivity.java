/*
 * Hosts the main tab screen and drives the optional Bluetooth auto-print setup. onCreate sets the
 * push alias, sends the user to notification settings if needed, sets up the tabs through
 * FrameMar, registers with EventBus and then checks for a new version and for auto-print.
 * Auto-print moves through two flags. isStartAutoPrinter waits for the Bluetooth adapter to turn
 * on, and isStartLongConnect waits for the printer to report that it is connected. Each flag
 * triggers its next step once and is then cleared. BaseConfig.MERCHANT_ID is the shared store id
 * used for the long connection; this class and its event handlers set it or clear it to null.
 */
package com.market.liwanjia.common;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.bluetoothprinter.BluetoothPrinterMar;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.bluetoothprinter.longconnect.entity.StartAutoPrintStateEvent;
import com.market.liwanjia.MyBaseActivity;
import com.market.liwanjia.common.frame.FrameMar;
import com.market.liwanjia.common.frame.RequestAutoPrintListener;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.entry.UpdateEvent;
import com.market.liwanjia.event.ShoppingCartGoodsChangeEvent;
import com.market.liwanjia.event.TabChangeEvent;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.utils.AppExitUtil;
import com.market.liwanjia.view.MyFragmentTabHost;
import com.market.update.entity.MyUpdateAppListener;
import com.qd.testcodeobfuscation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends MyBaseActivity implements MyUpdateAppListener {
    private FrameMar mMar;
    private MyFragmentTabHost tabHost;
    private PermissionMar mPermissionMar;
    //蓝牙打印机管理
    private BluetoothPrinterMar mBluetoothPrinterMar;
    //是否开启了自动打印
    private boolean isStartAutoPrinter;
    private boolean isStartLongConnect;
    //蓝牙状态广播是否已注册
    private boolean isReceiverRegistered;
    /**
     * Only ACTION_STATE_CHANGED is registered for this receiver (see makeFilter), and only from
     * startLongConnect, so it receives broadcasts only after auto-print has been offered.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // The default 0 matches none of the cases below, so a broadcast without the extra
                // is ignored.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        Logs.d("longConnect", "STATE_OFF 手机蓝牙关闭");
                        // When Bluetooth turns off, the printer manager marks its state as closed.
                        mBluetoothPrinterMar.setCloseBlueState(MainActivity.this);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        break;
                    case BluetoothAdapter.STATE_ON:
                        Logs.d("longConnect", "STATE_ON 手机蓝牙开启");
                        // This acts only if the user turned on auto-print while Bluetooth was off.
                        // The flag is then cleared, so a later STATE_ON does not start the printer
                        // again. Setting isStartLongConnect lets printfBlueStateEvent open the
                        // long connection once the printer reports that it is connected.
                        if (isStartAutoPrinter) {
                            isStartLongConnect = true;
                            mBluetoothPrinterMar.startBluetoothPrinter(MainActivity.this);
                            isStartAutoPrinter = false;
                        }
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        break;
                }
            }
        }
    };

    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        //注册蓝牙状态广播
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mMar = FrameMar.getInstance();
        tabHost = (MyFragmentTabHost) findViewById(com.market.liwanjia.newliwanjia.R.id.tab);

        //init jpush
        initJPush();

        //check the notification permission
        mPermissionMar = PermissionMar.getInstance();
        // If notifications are off, the user is sent to the settings screen; setup below still
        // goes on in either case.
        if (!mPermissionMar.isNotificationEnabled(this)) {
            mPermissionMar.goToSetNotification(this);
        }

        mMar.init(this, tabHost, getSupportFragmentManager(), R.id.realtabcontent,
                getIntent());

        // This is paired with unregister in onDestroy; the @Subscribe methods below receive events
        // only while it is registered.
        EventBus.getDefault().register(this);
        // The first check passes a null event and this activity as the MyUpdateAppListener; the
        // UpdateEvent handler later passes the event and a null listener instead.
        mMar.isHasNewVersion(null, this, this);
         checkAutoPrinter();
    }

    /**
     * 准备生命周期改变标记
     */
    @Override
    protected void onResume() {
        // Meta.PAUSE_OR_RESUME is a static flag that is true from onResume until onPause sets it
        // back to false.
        Meta.PAUSE_OR_RESUME = true;
        super.onResume();
        // Refreshes the cart red dot each time the screen comes back, since the cart may have
        // changed while the screen was hidden.
        mMar.showShoppingCartRedView();
    }

    @Override
    public void UpdateStateCallback() {
    }

    @Override
    protected void onPause() {
        Meta.PAUSE_OR_RESUME = false;
        super.onPause();
    }

    /**
     * 设置极光推送的别名
     */
    private void initJPush() {
        //设定别名，以便可以推送到指定用户
        String id = SPUtils.getInstance().getInt("USER_ID") + "_prod";
        // The alias is the stored USER_ID followed by "_prod"; for example, USER_ID 42 gives
        // "42_prod". The same id is passed as the sequence argument.
        JPushInterface.setAlias(this, SPUtils.getInstance().getInt("USER_ID"), id);
    }

    /**
     * 检测是否开启了自动打印，如果开启了执行打印机api长连接
     */
    private void checkAutoPrinter() {
        mMar.requestIsStartAutoPrint(new RequestAutoPrintListener() {
            @Override
            public void successfulAutoPrint() {
                // Only the exact string "1" counts as on. A missing value or any other value takes
                // the shutdown branch.
                if ("1".equals(SPUtils.getInstance().getString("AUTOPRINT"))) {
                    // 打开自动打印长连接
                    startLongConnect();
                } else {
                    Logs.e("longConnect", "关闭自动打印！");
                    // Clearing MERCHANT_ID and then closing Bluetooth, its state and the long
                    // connection turns off any auto-print that may still be running.
                    BaseConfig.MERCHANT_ID = null;
                    mBluetoothPrinterMar = BluetoothPrinterMar.getInstance();
                    if (mBluetoothPrinterMar != null) {
                        mBluetoothPrinterMar.closeBlue(MainActivity.this);
                        mBluetoothPrinterMar.setCloseBlueState(MainActivity.this);
                        mBluetoothPrinterMar.stopLongConnect(MainActivity.this);
                    }
                }
            }
        });
    }

    /**
     * 打开蓝牙长连接
     */
    private void startLongConnect() {
        BaseConfig.MERCHANT_ID = SPUtils.getInstance().getString("STORE_ID");
        Logs.i("longConnect", "准备打开长连接：MerchantId:"+BaseConfig.MERCHANT_ID+"---AutoPrint:"+SPUtils.getInstance().getString("AUTOPRINT"));
        // An empty or missing STORE_ID returns early, before the receiver is registered or the
        // dialog is shown.
        if (TextUtils.isEmpty(BaseConfig.MERCHANT_ID)) {
            return;
        }
        //注册广播用于检测蓝牙开启或关闭
        registerReceiver(mReceiver, makeFilter());
        // This is recorded so that onDestroy unregisters the receiver only when it was registered;
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        isReceiverRegistered = true;
        // The flag stays false unless the user taps 开启, so a Bluetooth STATE_ON before that choice
        // starts nothing.
        isStartAutoPrinter = false;
        MyUIUtils.showDialog(this, "自动打印", "您是否需要开启自动打印功能？", "不需要", "开启", new MyUIUtils.DialogListener() {
            @Override
            public void clickDialogRightBtnListener() {
                //需要打印
                startAutoPrinter();
            }

            // Declining leaves the receiver registered, but with both flags false it does nothing.
            @Override
            public void clickDialogLeftBtnListener() {
            }
        });
    }

    /**
     * 开启自动打印
     */
    private void startAutoPrinter() {
        // This is set first so that, if Bluetooth still has to be turned on, the STATE_ON
        // broadcast can carry on the setup.
        isStartAutoPrinter = true;
        mBluetoothPrinterMar = BluetoothPrinterMar.getInstance();
        Logs.i("开启自动打印，MerchantId:" + BaseConfig.MERCHANT_ID);
        //判断蓝牙有没有打开，没有打开先打开蓝牙
        if (mBluetoothPrinterMar.isStartBluetoothPrinter(this)) {
            // Bluetooth is already ready, so the wait flag is cleared and the long connection
            // opens straight away with the store id.
            isStartAutoPrinter = false;
            mBluetoothPrinterMar.startLongConnect(this, BaseConfig.MERCHANT_ID);
        } else {
            // The printer is not ready yet, so the long connection is put off until
            // printfBlueStateEvent sees state 1.
            isStartLongConnect = true;
            //初始化蓝牙、激活蓝牙功能
            mBluetoothPrinterMar.startBluetoothPrinter(this);
        }
    }

    /**
     * 因为购物车商品发上生变化，通知TAB栏更改提示红点
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShoppingCartGoodsChangeEvent event) {
        // Same refresh as in onResume, but triggered as soon as the cart contents change.
        mMar.showShoppingCartRedView();
    }

    /**
     * 因为App更改新版本信息发生变化，通知TAB栏更改提示红点
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void isHasNewVersion(UpdateEvent event) {
        // Runs the version check again using the received event.
        mMar.isHasNewVersion(event, this, null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void tabChangeEvent(TabChangeEvent event) {
        Logs.i("准备切换到TAB：" + event.getNum()+"---CurrentTabTag:"+tabHost.getCurrentTabTag()+"---LastTab:"+tabHost.getLastTab());
        if (event != null) {
            // getNum is used directly as the tab index.
            tabHost.setCurrentTab(event.getNum());
        }
    }


    /**
     * Back does not call super; AppExitUtil.exitApp2 handles how the app exits.
     */
    @Override
    public void onBackPressed() {
        //退出应用程序
        AppExitUtil.exitApp2(this);
    }

    /**
     * 蓝牙连接服务器是返回的状态值
     * state = 2:断开服务器连接
     *
     * @param longConnectEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longConnectEvent(LongConnectEvent longConnectEvent) {
        if (longConnectEvent != null) {
            int state = longConnectEvent.getState();
            if (state == 2) {
                Logs.i("longConnect", "自动打印与服务端断开连接");
                ToastUtils.showShort("自动打印与服务端断开连接！");
                // After the server drops the connection, the local long connection is stopped as
                // well.
                BluetoothPrinterMar.getInstance().stopLongConnect(this);
            }
        }
    }

    /**
     * 自动打印请求返回结果
     *
     * @param startAutoPrintStateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startAutoPrintStateEvent(StartAutoPrintStateEvent startAutoPrintStateEvent) {
        if (startAutoPrintStateEvent != null) {
            boolean state = startAutoPrintStateEvent.isState();
            if (state) {
                // A successful start restores MERCHANT_ID from the stored STORE_ID; a failed start
                // clears it to null.
                BaseConfig.MERCHANT_ID = SPUtils.getInstance().getString("STORE_ID");
            } else {
                BaseConfig.MERCHANT_ID = null;
            }
        }
    }

    /**
     * 蓝牙连接状态
     *
     * @param printfBlueStateEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(PrintfBlueStateEvent printfBlueStateEvent) {
        if (printfBlueStateEvent != null) {
            if (printfBlueStateEvent.getState() == 1) {
                Logs.v("蓝牙设备连接成功！");
                // Only a connection requested through startAutoPrinter or STATE_ON opens the long
                // connection. The flag is cleared, so later connect events do not call
                // startLongConnect again.
                if (isStartLongConnect) {
                    Logs.v("准备开启长连接");
                    mBluetoothPrinterMar.startLongConnect(this, BaseConfig.MERCHANT_ID);
                    isStartLongConnect = false;
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Both flags are cleared before teardown so that no pending auto-print step is carried
        // out.
        isStartAutoPrinter = false;
        isStartLongConnect = false;
        EventBus.getDefault().unregister(this);
        if (isReceiverRegistered) {
            unregisterReceiver(mReceiver);
            isReceiverRegistered = false;
        }
        // This field is set only when auto-print was switched on or off during this run; otherwise
        // there is nothing to close.
        if (mBluetoothPrinterMar != null) {
            mBluetoothPrinterMar.closeBlue(this);
            mBluetoothPrinterMar.setCloseBlueState(this);
            mBluetoothPrinterMar.stopLongConnect(this);
        }
        super.onDestroy();
    }
}
