/*
 * Lets the user pick a Bluetooth printer. It shows the stored last-used device, scans for nearby
 * devices, and asks the shared PrintfManager to connect to the chosen one. Scan results arrive
 * through mReceiver, which fills mSearchBlueList and refreshes the list adapter. The search
 * button's label ("搜索" or "停止") is the state that decides whether a tap starts or stops a scan.
 * Connection outcomes come back as PrintfBlueStateEvent posts on the EventBus; these hide the
 * loading view, update the current-device text and clear the click guards, and a successful
 * connect closes the screen.
 */
package com.market.bluetoothprinter.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.market.bluetoothprinter.bluetooth.Adapter.BlueListViewAdapter;
import com.market.bluetoothprinter.bluetooth.Manaer.PrintfManager;
import com.market.bluetoothprinter.bluetooth.Manaer.SharedPreferencesManager;
import com.market.bluetoothprinter.bluetooth.config.BluetoothConfig;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;
import com.qd.testcodeobfuscation.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is its own click listener for the five header and section views, and its own item
 * listener for the scan result list.
 */
public class PrintBlueActivity extends AppCompatActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    // 蓝牙打印机
    private PrintfManager mPrintfManager;

    // 是否已经注册
    private boolean mIsRegister;

    // 文本
    private TextView currentNameTv, currentAddressTv, historyNameTv, historyAddressTv, searchBtn;
    // Btn
    private ImageView backBtn, historyArrowIv, nearArrowIv;
    private LinearLayout historyLayoutBtn, historyBodyBtn, nearLayoutBtn;
    private RelativeLayout loadingView;
    private ListView searchListView;

    // 蓝牙适配器
    private BluetoothAdapter mBluetoothAdapter;

    // 扫描的设备集合
    private List<BluetoothDevice> mSearchBlueList;

    // 扫描结果适配器
    private BlueListViewAdapter mSearchBlueAdapter;

    // 防止重复点击的标记
    private boolean mIsClickHistory, mIsClickSearchItem, mIsClickSearch;

    /**
     * Request code for the system enable-Bluetooth dialog, matched again in onActivityResult to
     * start discovery once the user agrees.
     */
    private final static int REQUEST_ENABLE_BT = 2;

    /**
     * The flag is raised before delegating, so it records a registration through this activity for
     * any receiver, not only mReceiver; stopSearchBlue reads it to decide whether to unregister.
     */
    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        mIsRegister = true;
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        // The flag is cleared only after super returns, so an unregister that throws leaves
        // mIsRegister true.
        super.unregisterReceiver(receiver);
        mIsRegister = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_blue);

        // 获取控件
        loadingView = findViewById(com.market.liwanjia.newliwanjia.R.id.rl_blue_loading);
        searchBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_title_blue_right_search);
        currentNameTv = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_current_name);
        currentAddressTv = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_current_address);
        historyNameTv = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_history_name);
        historyAddressTv = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_history_address);
        historyLayoutBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.ll_blue_history);
        historyBodyBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.ll_blue_history_body);
        nearLayoutBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.ll_blue_search_layout);
        backBtn = findViewById(com.market.liwanjia.newliwanjia.R.id.tv_title_blue_left);
        historyArrowIv = findViewById(com.market.liwanjia.newliwanjia.R.id.iv_blue_history_arrow);
        nearArrowIv = findViewById(com.market.liwanjia.newliwanjia.R.id.iv_blue_near_arrow);
        searchListView = findViewById(com.market.liwanjia.newliwanjia.R.id.rcv_blue_near_view);

        // 界面控件初始化默认状态
        historyBodyBtn.setVisibility(View.GONE);
        searchListView.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);

        // Registered here and unregistered in onDestroy; printfBlueStateEvent only receives
        // connection states between these two calls.
        EventBus.getDefault().register(this);

        // 初始化
        mIsClickSearchItem = false;
        mIsClickSearch = false;
        mIsClickHistory = false;

        // 数据初始化
        mPrintfManager = PrintfManager.getInstance(this);
        // The same stored name and address feed both rows. The current row shows them only while
        // permissions hold and the printer is connected; otherwise it shows the not-connected
        // text.
        String name = SharedPreferencesManager.getBluetoothName(this);
        String address = SharedPreferencesManager.getBluetoothAddress(this);
        setCurrentBlueMsg(name, address);
        setHistoryMsg(name, address);

        // 蓝牙适配器
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        mSearchBlueList = new ArrayList<>();
        mSearchBlueAdapter = new BlueListViewAdapter(this, mSearchBlueList);
        searchListView.setAdapter(mSearchBlueAdapter);

        // 设置点击事件
        historyLayoutBtn.setOnClickListener(this);
        nearLayoutBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        historyBodyBtn.setOnClickListener(this);
        searchListView.setOnItemClickListener(this);


        // Called at startup so any missing GPS, location or Bluetooth permission is requested at
        // once; the boolean is only logged.
        Logs.i(isStartPermission());
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.market.liwanjia.newliwanjia.R.id.ll_blue_history:
                // 历史设备
                if (historyBodyBtn.getVisibility() != View.VISIBLE) {
                    // 开启
                    openRotate(historyArrowIv);
                    historyBodyBtn.setVisibility(View.VISIBLE);
                } else {
                    // 收起
                    closeRotate(historyArrowIv);
                    historyBodyBtn.setVisibility(View.GONE);
                }
                break;
            case com.market.liwanjia.newliwanjia.R.id.ll_blue_history_body:
                // Permission is checked before the guard flag is set, so a refused check leaves
                // the flag untouched.
                if (!isStartPermission()) {
                    return;
                }
                // 点击历史配对蓝牙打印机
                if (mIsClickHistory) {
                    return;
                }
                mIsClickHistory = true;
                loadingView.setVisibility(View.VISIBLE);
                // Both history fields are trimmed before the emptiness test, so whitespace-only
                // text counts as empty.
                if (TextUtils.isEmpty(historyNameTv.getText().toString().trim())
                        || TextUtils.isEmpty(historyAddressTv.getText().toString().trim())) {
                    loadingView.setVisibility(View.GONE);
                    mIsClickHistory = false;
                }
                // 连接状态
                if (mPrintfManager.isConnect()) {
                    ToastUtils.showShort("蓝牙设备已连接");
                    loadingView.setVisibility(View.GONE);
                    mIsClickHistory = false;
                    return;
                } else if (mPrintfManager.isConnecting()) {
                    ToastUtils.showShort("蓝牙设备正在连接中...");
                } else {
                    // 配对状态
                    if (!checkHistoryBody()) {
                        // 无配对信息
                        mIsClickHistory = false;
                        return;
                    } else {
                        // 有配对信息,准备连接
                        BluetoothDevice bt = mBluetoothAdapter
                                .getRemoteDevice(historyAddressTv.getText().toString());
                        mPrintfManager.openPrinter(bt);
                    }
                }
                // Reset as soon as openPrinter returns, so the guard blocks re-entry only within
                // one click, not for the whole connection attempt.
                mIsClickHistory = false;
                break;
            case com.market.liwanjia.newliwanjia.R.id.ll_blue_search_layout:
                // 扫描到的设备
                if (searchListView.getVisibility() != View.VISIBLE) {
                    // 展开
                    openRotate(nearArrowIv);
                    searchListView.setVisibility(View.VISIBLE);
                } else {
                    // 收起
                    closeRotate(nearArrowIv);
                    searchListView.setVisibility(View.GONE);
                }
                break;
            case com.market.liwanjia.newliwanjia.R.id.tv_title_blue_right_search:
                // 扫描
                if (!isStartPermission()) {
                    return;
                }
                if (mIsClickSearch) {
                    return;
                }
                mIsClickSearch = true;
                // The button label doubles as scan state: "搜索" means idle, so this starts a scan;
                // any other label stops it.
                if ("搜索".equals(searchBtn.getText().toString())) {
                    starSearchBlue();
                } else {
                    stopSearchBlue();
                }
                mIsClickSearch = false;
                break;
            case com.market.liwanjia.newliwanjia.R.id.tv_title_blue_left:
                // 返回箭头
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 配对列表item点击事件
        openPrinterConnect(position);
    }

    /**
     * 配对打印机
     */
    private void openPrinterConnect(final int position) {
        // Same order as the history row: permission first, then the guard, which stays set until
        // the connecting branch below or a state event clears it.
        if (!isStartPermission()) {
            return;
        }
        if (mIsClickSearchItem) {
            return;
        }
        mIsClickSearchItem = true;
        loadingView.setVisibility(View.VISIBLE);
        // Scanning is stopped and the receiver removed before connecting. The tapped device is
        // taken now, so a new search that clears mSearchBlueList does not reach the delayed task.
        stopSearchBlue();
        final BluetoothDevice device = mSearchBlueList.get(position);
        // 当前连接着打印机，先断开连接
        if (mPrintfManager.isConnect()) {
            // An existing connection is closed first, and the connect is deferred by one second. A
            // busy manager at that point cancels the attempt instead of opening a second
            // connection.
            mPrintfManager.closePrinter();
        }
        // Handler() binds to the calling (main) thread's looper, so the Runnable may touch views
        // directly.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 连接状态
                if (mPrintfManager.isConnecting()) {
                    ToastUtils.showShort("蓝牙设备正在连接中...");
                    loadingView.setVisibility(View.GONE);
                    mIsClickSearchItem = false;
                } else {
                    // 连接打印机
                    BluetoothDevice bt = mBluetoothAdapter
                            .getRemoteDevice(device.getAddress());
                    mPrintfManager.openPrinter(bt);
                }
            }
        }, 1000);
    }

    /**
     * 关闭箭头
     */
    private void closeRotate(View view) {
        // Animates the section arrow from 90 back to 0 degrees, the collapsed pose; openRotate
        // below is the reverse.
        BluetoothConfig.rotate(view, 90.0f, 0.0f);
    }

    /**
     * 开启箭头
     */
    private void openRotate(View view) {
        BluetoothConfig.rotate(view, 0.0f, 90.0f);
    }

    /**
     * 校验权限
     */
    private boolean isStartPermission() {
        // Returns true only when both combined checks pass. Otherwise it requests the first
        // missing item in the order GPS, location, Bluetooth and returns false, so the user must
        // repeat the action after granting. Example: GPS on but location not granted leads to
        // statrtPermissionLocation and false.
        if (PermissionMar.getInstance().checkPermissionGpsAndLocation(this)
                && PermissionMar.getInstance().checkBluePermision(this)) {
            return true;
        }
        if (!PermissionMar.getInstance().isStartPermissionGps(this)) {
            PermissionMar.getInstance().startGpsPermission(this, false);
            return false;
        }
        if (!PermissionMar.getInstance().isStartPermissionLocation(this)) {
            PermissionMar.getInstance().statrtPermissionLocation(this);
            return false;
        }
        if (!PermissionMar.getInstance().checkBluePermision(this)) {
            PermissionMar.getInstance().startBluePermission(this);
        }
        return false;
    }


    private boolean isStartPrint() {
        // Used only to decide whether the current row shows real device data.
        return isStartPermission() && mPrintfManager.isConnect();
    }

    /**
     * 判断数据集合是否已经添加
     */
    private boolean judge(BluetoothDevice mBluetoothDevice, List<BluetoothDevice> dataList) {
        // True means skip the device: null, no name, no address, or already listed.
        // BluetoothDevice equality compares addresses, so a device reported twice by one scan is
        // added once, and devices without a name are never shown.
        return null == mBluetoothDevice
                || TextUtils.isEmpty(mBluetoothDevice.getName())
                || TextUtils.isEmpty(mBluetoothDevice.getAddress())
                || dataList.contains(mBluetoothDevice);
    }

    /**
     * 校验历史配对不能为空
     */
    private boolean checkHistoryBody() {
        // Only the stored address matters; a stored name with an empty address still counts as no
        // history.
        if (TextUtils.isEmpty(SharedPreferencesManager.getBluetoothAddress(this))) {
            return false;
        }
        return true;
    }


    /**
     * 开始搜索蓝牙
     */
    private void starSearchBlue() {
        // 开始搜索
        if ("搜索".equals(searchBtn.getText().toString())) {
            // Results from any earlier scan are dropped before the new scan starts adding to the
            // same list instance the adapter holds.
            mSearchBlueList.clear();
            // 广播蓝牙搜索监听
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            // The receiver is registered even when the adapter is off, so results still arrive
            // once onActivityResult starts discovery after the enable dialog.
            registerReceiver(mReceiver, filter);
            // A null adapter also falls into the else branch and launches the enable request.
            if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
                mBluetoothAdapter.startDiscovery();
            } else {
                Intent enableBT = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                startActivityForResult(enableBT, REQUEST_ENABLE_BT);
            }

            // Expands the results section on a new scan only when it is collapsed, keeping the
            // arrow pose in step with the list.
            if (searchListView.getVisibility() != View.VISIBLE) {
                // 打开扫描数据列表，并显示状态
                openRotate(nearArrowIv);
                searchListView.setVisibility(View.VISIBLE);
            }
            Logs.i("bluePrint", "开始搜索！");
            // Switching the label makes the next button tap, the discovery-finished broadcast or a
            // list tap go through stopSearchBlue.
            searchBtn.setText("停止");
        }
    }

    /**
     * 停止蓝牙搜索
     */
    private void stopSearchBlue() {
        // 正在停止状态
        if ("停止".equals(searchBtn.getText().toString())) {
            // mIsRegister guards against unregistering a receiver that was never registered; any
            // remaining exception is logged and the stop continues.
            if (mReceiver != null && mIsRegister) {
                try {
                    unregisterReceiver(mReceiver);
                } catch (Exception e) {
                    Logs.e("bluePrint", e);
                    e.printStackTrace();
                }
            }
            // 关闭蓝牙搜索
            if (mBluetoothAdapter != null) {
                // Discovery is cancelled whether or not unregistering succeeded.
                mBluetoothAdapter.cancelDiscovery();
            }
            Logs.i("bluePrint", "停止搜索！");
            // Restores the idle label so the next tap starts a fresh scan.
            searchBtn.setText("搜索");
        }
    }

    /**
     * 设置当前连接蓝牙信息
     */
    private void setCurrentBlueMsg(String name, String address) {
        // The passed name and address are shown only if isStartPrint holds; otherwise both fields
        // get the fixed not-connected text regardless of the arguments.
        if (isStartPrint()) {
            Logs.i("bluePrint", "当前连接的蓝牙设备，名称：" + name + ",地址：" + address);
            currentNameTv.setText(name);
            currentAddressTv.setText(address);
        } else {
            currentNameTv.setText("未连接蓝牙打印机");
            currentAddressTv.setText("未连接蓝牙打印机");
        }
    }

    /**
     * 设置历史配对蓝牙信息
     */
    private void setHistoryMsg(String name, String address) {
        // Unlike the current row, history text is set unconditionally, even to null or empty
        // values.
        Logs.i("bluePrint", "历史配对的蓝牙设备，名称：" + name + ",地址：" + address);
        historyNameTv.setText(name);
        historyAddressTv.setText(address);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.i("bluePrint", "requestCode:" + requestCode);
        // Only an accepted enable request with this request code starts discovery; mReceiver was
        // already registered by starSearchBlue.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            mBluetoothAdapter.startDiscovery();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logs.e("onPause");
    }

    /**
     * 蓝牙扫描的广播
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles only the two actions registered in starSearchBlue; anything else falls
            // through with no effect.
            String action = intent.getAction();
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // 获取蓝牙设备
                BluetoothDevice device = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE);
                // judge filters out nameless, addressless and duplicate devices before they reach
                // the list.
                if (judge(device, mSearchBlueList)) {
                    return;
                }
                // Adds to the list shared with mSearchBlueAdapter, then notifies it so the new row
                // appears.
                mSearchBlueList.add(device);
                mSearchBlueAdapter.notifyDataSetChanged();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                // 蓝牙扫描完成，停止搜索并恢复按钮文字
                stopSearchBlue();
            }
        }
    };

    /**
     * 状态回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(final PrintfBlueStateEvent mPrintfBlueStateEvent) {
        // Called on the main thread. State 1 is a successful connect, 2 a failed one and 3 a
        // disconnect; other values are only logged.
        if (null != mPrintfBlueStateEvent) {
            Logs.v("bluePrint", "蓝牙打印机状态码：" + mPrintfBlueStateEvent.getState());
            switch (mPrintfBlueStateEvent.getState()) {
                // Success hides the loading view, refreshes the current row, clears the list-tap
                // guard and closes the activity.
                case 1:
                    // 连接成功
                    loadingView.setVisibility(View.GONE);
                    ToastUtils.showShort("蓝牙设备连接成功！");
                    setCurrentBlueMsg(mPrintfBlueStateEvent.getName(), mPrintfBlueStateEvent.getAddress());
                    mIsClickSearchItem = false;
                    finish();
                    break;
                // Failure is shown after a 500 ms delay through delayedClick.
                case 2:
                    delayedClick("蓝牙设备连接失败!", mPrintfBlueStateEvent);
                    break;
                // The disconnect path refreshes the current row but touches neither the loading
                // view nor the guards.
                case 3:
                    ToastUtils.showShort("蓝牙已断开！");
                    setCurrentBlueMsg(mPrintfBlueStateEvent.getName(), mPrintfBlueStateEvent.getAddress());
                    break;
            }
        }
    }

    /**
     * 延时更新蓝牙信息 滞后500ms
     */
    private void delayedClick(final String msg, final PrintfBlueStateEvent mPrintfBlueStateEvent) {
        // After 500 ms it hides the loading view, shows the message, refreshes the current row and
        // clears mIsClickSearchItem so a new list tap is accepted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 连接蓝牙失效
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort(msg);
                setCurrentBlueMsg(mPrintfBlueStateEvent.getName(), mPrintfBlueStateEvent.getAddress());
                mIsClickSearchItem = false;
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops state events from reaching views of a finishing activity; a
        // running discovery is then cancelled.
        EventBus.getDefault().unregister(this);
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
        super.onDestroy();
    }
}
