/*
 * A test screen that drives BluetoothPrinterMar through five buttons and an auto-print switch. It
 * also listens for EventBus printer and long-connection events and for system Bluetooth on/off
 * broadcasts. When the printer is not ready, the static BaseConfig.IS_START_LONG_CONNECT flag ties
 * a two-step flow together: a handler sets the flag and starts printer setup. A later
 * printer-connected event (state 1) then sees the flag and starts the long connection with
 * merchant id "22". The EventBus subscription and the broadcast receiver are registered in
 * onCreate and released in onDestroy, so the two methods must stay paired.
 */
package com.market.bluetoothprinter;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ch.ielse.view.SwitchView;

import com.market.bluetoothprinter.bluetooth.PrintBlueActivity;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.bluetoothprinter.longconnect.LongConnectService;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.util.Logs;
import com.qd.testcodeobfuscation.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TestDemoActivity extends AppCompatActivity implements View.OnClickListener {

    private Button clickBtn, longBtn, closeBtn, testBtn, reBtn;
    private BluetoothPrinterMar mBluetoothPrinterMar;
    private SwitchView longBlueStateBtn;
    private TextView longBlueStateView;

    /**
     * Only adapter on/off transitions are delivered to mReceiver.
     */
    private IntentFilter makeFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testdemo);

        longBlueStateView = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_auto_print_name);
        longBlueStateBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.sv_blue_auto_print_btn);
        clickBtn = (Button) findViewById(R.id.btn_click);
        longBtn = (Button) findViewById(R.id.btn_longclick);
        closeBtn = (Button) findViewById(R.id.btn_closeclick);
        testBtn = (Button) findViewById(R.id.btn_testclick);
        reBtn = (Button) findViewById(R.id.btn_reclick);
        clickBtn.setOnClickListener(this);
        longBtn.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
        testBtn.setOnClickListener(this);
        reBtn.setOnClickListener(this);

        mBluetoothPrinterMar = BluetoothPrinterMar.getInstance();
        // Must be matched by the unregister call in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
        registerReceiver(mReceiver, makeFilter());

        // The switch starts on only when the printer is ready and the socket is already open. If
        // either one is missing, the screen shows auto-print as off.
        if (
                mBluetoothPrinterMar.isStartBluetoothPrinter(this)
                        &&
                        mBluetoothPrinterMar.isStartLongConnect()) {
            longBlueStateBtn.setOpened(true);
            longBlueStateView.setText("自动打印已开启");
        } else {
            longBlueStateBtn.setOpened(false);
            longBlueStateView.setText("自动打印已关闭");
        }

        longBlueStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logs.i("onClick: "+longBlueStateBtn.isOpened());
                // The switch's current reading decides the action: closed means start auto-print,
                // open means shut everything down.
                if (!longBlueStateBtn.isOpened()) {
                    //开启蓝牙自动打印
                    if (mBluetoothPrinterMar.isStartBluetoothPrinter(TestDemoActivity.this)) {
                        //已打开蓝牙
                        //开启长连接
                        mBluetoothPrinterMar.startLongConnect(TestDemoActivity.this,"22");
                        longBlueStateBtn.setOpened(true);
                        longBlueStateView.setText("自动打印已开启");
                    } else {
                        //尚未开启蓝牙，先开启蓝牙再开启长连接
                        Logs.i("没有开启蓝牙，先开启蓝牙再开启长连接");
                        // The switch is left off on this path; printfBlueStateEvent turns it on
                        // once the printer reports state 1.
                        BaseConfig.IS_START_LONG_CONNECT = true;
                        mBluetoothPrinterMar.startBluetoothPrinter(TestDemoActivity.this);
                    }
                } else {
                    //关闭蓝牙自动打印
                    mBluetoothPrinterMar.closeBlue(TestDemoActivity.this);
                    mBluetoothPrinterMar.setCloseBlueState(TestDemoActivity.this);
                    //关闭长连接
                    mBluetoothPrinterMar.stopLongConnect(TestDemoActivity.this);
                    // The switch and its label are updated by hand after teardown; the
                    // state-change listener below does not drive them.
                    longBlueStateBtn.setOpened(false);
                    longBlueStateView.setText("自动打印已关闭");
                }

            }
        });

        // Both callbacks only log, so all real switch handling is in the click listener above.
        longBlueStateBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                Logs.i("toggleToOn");
            }

            @Override
            public void toggleToOff(SwitchView view) {
                Logs.i("toggleToOff");
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn_click:
                intent = new Intent(this, PrintBlueActivity.class);
                startActivity(intent);
                break;
            // Same two-way choice as the switch: connect now if the printer is ready, otherwise
            // set the flag and start setup.
            case R.id.btn_longclick:
                if (mBluetoothPrinterMar.isStartBluetoothPrinter(TestDemoActivity.this)) {
                    mBluetoothPrinterMar.startLongConnect(TestDemoActivity.this,"22");
                } else {
                    BaseConfig.IS_START_LONG_CONNECT = true;
                    mBluetoothPrinterMar.startBluetoothPrinter(TestDemoActivity.this);
                }
                break;
            case R.id.btn_closeclick:
                // Stops the service directly but leaves the switch and its label unchanged.
                stopService(new Intent(this, LongConnectService.class));
                break;
            case R.id.btn_testclick:
                Logs.i("是否连接打印机：" + mBluetoothPrinterMar.isStartBluetoothPrinter(TestDemoActivity.this));
                if (mBluetoothPrinterMar.isStartBluetoothPrinter(TestDemoActivity.this)) {
                    // An empty string fails printDocument's first check, so this only shows the
                    // "content is null" toast and prints nothing.
                    mBluetoothPrinterMar.printDocument(TestDemoActivity.this,"");
                } else {
                    mBluetoothPrinterMar.startBluetoothPrinter(TestDemoActivity.this);
                }
                break;
            case R.id.btn_reclick:
                if (mBluetoothPrinterMar.isStartBluetoothPrinter(TestDemoActivity.this)) {
                    // Asks for a reconnect with the same fixed merchant id used when starting.
                    mBluetoothPrinterMar.reLongConnect("22");
                } else {
                    mBluetoothPrinterMar.startBluetoothPrinter(TestDemoActivity.this);
                }
                break;
        }
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longConnectEvent(LongConnectEvent longConnectEvent) {
        if (longConnectEvent != null) {
            Logs.v("长连接状态码：" + longConnectEvent.getState());
            switch (longConnectEvent.getState()) {
                // Only state 4 carries print data; LongConnectService prints it, so it is only
                // logged here. Every other state is logged and ignored.
                case 4:
                    Logs.w("要打印的内容：" + longConnectEvent.getMessage());
                    break;
            }
        }
    }
    /**
     * Created together with the activity, so it already exists when onCreate registers it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        /**
         * 接收手机蓝牙开关状态变化的广播
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only this action; if EXTRA_STATE is missing, the default 0 matches
            // no case.
            if (intent.getAction().equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                    case BluetoothAdapter.STATE_ON:
                        Logs.d("STATE_ON 手机蓝牙开启");
                        break;
                    case BluetoothAdapter.STATE_OFF:
                        Logs.d("STATE_OFF 手机蓝牙关闭");
                        // Of the four adapter states, only STATE_OFF does more than log: it resets
                        // the printer state.
                        mBluetoothPrinterMar.setCloseBlueState(TestDemoActivity.this);
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        Logs.d("STATE_TURNING_OFF 手机蓝牙正在关闭");
                        break;
                    case BluetoothAdapter.STATE_TURNING_ON:
                        Logs.d("STATE_TURNING_ON 手机蓝牙正在开启");
                        break;
                }
            }
        }
    };

    /**
     * State 1 means the printer connected, 2 that the connection failed and 3 that it
     * disconnected, as the log messages show; only 1 triggers any action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(PrintfBlueStateEvent printfBlueStateEvent) {
        if (printfBlueStateEvent != null) {
            Logs.v("蓝牙打印机状态码：" + printfBlueStateEvent.getState());
            switch (printfBlueStateEvent.getState()) {
                case 1:
                    Logs.v("蓝牙设备连接成功！");
                    // The flag is cleared once used, so later connections do not start the long
                    // connection again.
                    if (BaseConfig.IS_START_LONG_CONNECT) {
                        BaseConfig.IS_START_LONG_CONNECT = false;
                        Logs.v("准备开启长连接");
                        // The switch turns on before startLongConnect returns, so it shows the
                        // service as started rather than as connected.
                        longBlueStateBtn.setOpened(true);
                        longBlueStateView.setText("自动打印已开启");
                        mBluetoothPrinterMar.startLongConnect(TestDemoActivity.this,"22");
                    }
                    break;
                case 2:
                    Logs.v("蓝牙设备连接失败!");
                    break;
                case 3:
                    Logs.v("蓝牙已断开!");
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Teardown closes the printer, stops the service, and then releases the EventBus and
        // receiver registrations made in onCreate.
        mBluetoothPrinterMar.closeBlue(this);
        mBluetoothPrinterMar.setCloseBlueState(TestDemoActivity.this);
        mBluetoothPrinterMar.stopLongConnect(TestDemoActivity.this);
        EventBus.getDefault().unregister(this);
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }
}
