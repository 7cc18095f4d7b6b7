/*
 * Shows an activity that lists bonded Bluetooth devices and devices found by discovery, and lets
 * the user connect one of them as the printer through PrintfManager. initData fills the bonded
 * list once and shows the stored printer name and address. setLister wires the collapsible panes,
 * the search toggle and the item clicks, and a BroadcastReceiver appends discovery results to the
 * nearby list. Connection outcomes arrive later as PrintfBlueStateEvent posts on the main thread
 * and rewrite the name and address labels. The isRegister flag, kept by the registerReceiver and
 * unregisterReceiver overrides, lets stopSearchBlue run at any time without unregistering a
 * receiver that is not registered.
 */
package com.market.bluetoothprinter.bluetooth;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.market.bluetoothprinter.bluetooth.Adapter.BlueListViewAdapter;
import com.market.bluetoothprinter.bluetooth.Manaer.PopupWindowManager;
import com.market.bluetoothprinter.bluetooth.Manaer.PrintfManager;
import com.market.bluetoothprinter.bluetooth.Manaer.SharedPreferencesManager;
import com.market.bluetoothprinter.bluetooth.config.BluetoothConfig;
import com.market.bluetoothprinter.bluetooth.config.MyContextWrapper;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;
import com.qd.testcodeobfuscation.R;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrintfBlueListActivityDemo extends Activity {

    /**
     * Request code for the system enable-Bluetooth dialog; onActivityResult matches it to start
     * discovery once the user agrees.
     */
    private static int REQUEST_ENABLE_BT = 2;
    /**
     * Adapter of the nearby list only; the discovery receiver calls notifyDataSetChanged on it
     * after each new device, so it must share the same list object as nearDeviceArrayList.
     */
    private BlueListViewAdapter adapter;

    private ListView historyListView;
    /**
     * Filled once in initData from the bonded devices; history item clicks index into it by
     * position, so its order must match what its adapter shows.
     */
    private List<BluetoothDevice> historyBlueList;
    private LinearLayout historyLayoutBtn;

    private ListView nearListView;
    private LinearLayout nearLayoutBtn;

    private TextView tv_blue_list_address;
    private View root;
    /**
     * 获取到蓝牙适配器
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    //附近设备集合
    private AbstractList<BluetoothDevice> nearDeviceArrayList;

    private PrintfManager printfManager;

    private ImageView backBtn;
    private TextView currentBlueNameTv;

    private TextView editBtn;
    private TextView searBtn;
    /**
     * True between a registerReceiver and an unregisterReceiver call, set by the overrides below.
     */
    private boolean isRegister;

    /**
     * Expanded state of each pane; the header click handlers read it to choose between collapsing
     * and expanding.
     */
    private boolean ALREADY_PAIRED_IS_OPEN;//已配对是否显示状态
    private boolean UNPAIRED_IS_OPEN;
    private ImageView iv_blue_list_already_paired;
    private ImageView iv_blue_list_unpaired;


    /**
     * Refuses to open the list while PrintfManager reports a connection in progress, showing a
     * toast instead, so a second connection cannot be started from here.
     */
    public static void startActivity(Activity context) {
        if (PrintfManager.getInstance(context).isConnecting()){
            ToastUtils.showShort("蓝牙正在连接，请稍候...");
            return;
        }
        Intent intent = new Intent();
        intent.setClass(context, PrintfBlueListActivityDemo.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before any view work so that state events posted during setup reach
        // printfBlueStateEvent; onDestroy removes it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_printf_blue_list);
        root = findViewById(com.market.liwanjia.newliwanjia.R.id.root);
        backBtn = (ImageView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_title_blue_left);
        searBtn = (TextView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_title_blue_right_search);
        historyLayoutBtn = (LinearLayout) findViewById(com.market.liwanjia.newliwanjia.R.id.ll_blue_list_already_paired);
        nearLayoutBtn = (LinearLayout) findViewById(com.market.liwanjia.newliwanjia.R.id.ll_blue_list_unpaired);
        nearListView = (ListView) findViewById(com.market.liwanjia.newliwanjia.R.id.lv_blue_list);
        historyListView = (ListView) findViewById(com.market.liwanjia.newliwanjia.R.id.lv_already_blue_list);
        editBtn = (TextView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_list_modify);
        currentBlueNameTv = (TextView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_list_name);
        tv_blue_list_address = (TextView) findViewById(com.market.liwanjia.newliwanjia.R.id.tv_blue_list_address);
        iv_blue_list_already_paired = (ImageView) findViewById(com.market.liwanjia.newliwanjia.R.id.iv_blue_list_already_paired);
        iv_blue_list_unpaired = (ImageView) findViewById(com.market.liwanjia.newliwanjia.R.id.iv_blue_list_unpaired);
        // initData must run before setLister and the permission check because the listeners and
        // the labels use printfManager and the lists it creates.
        initData();
        setLister();
        // Passing true here also checks the Bluetooth permission and asks for it if it is missing,
        // unlike the false calls used elsewhere.
        isStartPermission(true);
    }

    private void initData() {
        printfManager = PrintfManager.getInstance(PrintfBlueListActivityDemo.this);
        nearDeviceArrayList = new ArrayList<>();
        historyBlueList = new ArrayList<>();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Deduplicated through judge; for example, if the set yielded the same device twice, the
        // second contains check returns true and it is skipped.
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        for (BluetoothDevice bluetoothDevice : pairedDevices) {
            if (judge(bluetoothDevice, historyBlueList)) continue;
            historyBlueList.add(bluetoothDevice);
        }

        adapter = new BlueListViewAdapter(PrintfBlueListActivityDemo.this, nearDeviceArrayList);
        nearListView.setAdapter(adapter);
        historyListView.setAdapter(new BlueListViewAdapter(PrintfBlueListActivityDemo.this, historyBlueList));
        String currentBluetoothName = SharedPreferencesManager.getBluetoothName(PrintfBlueListActivityDemo.this);
        String bluetoothAddress = SharedPreferencesManager.getBluetoothAddress(PrintfBlueListActivityDemo.this);
        setCurrentBlueName(currentBluetoothName, bluetoothAddress);
        // Only the nearby pane starts expanded; the bonded pane stays collapsed until its header
        // is clicked.
        openUnpaired();
    }


    /**
     * 设置当前蓝牙信息
     *
     * @param blueName
     */
    private void setCurrentBlueName(String blueName, String address) {
        Logs.i("bluePrint", "名称：" + blueName + ",地址：" + address);
        // Shows the stored name and address only when the GPS and location checks pass and the
        // manager reports a live connection; otherwise both labels show the not-connected text.
        if (isStartPrint(false)) {
            currentBlueNameTv.setText("名称：" + blueName);
            tv_blue_list_address.setText("地址：" + address);
        } else {
            currentBlueNameTv.setText("未连接蓝牙打印机");
            tv_blue_list_address.setText("未连接蓝牙打印机");
        }
    }

    /**
     * 判断是否开启打印
     *
     * @param showDialog
     * @return
     */
    private boolean isStartPrint(boolean showDialog) {
        // Short-circuits, so isConnect is asked only after the permission check passes; a missing
        // GPS or location permission also triggers its request as a side effect.
        return isStartPermission(showDialog) && printfManager.isConnect();
    }

    /**
     * 判断是否开启打印权限
     *
     * @return
     */
    private boolean isStartPermission(boolean showDialog) {
        // When GPS and location both pass, showDialog decides whether the Bluetooth permission is
        // also checked and requested; with false the method returns true without looking at it.
        if (PermissionMar.getInstance().checkPermissionGpsAndLocation(PrintfBlueListActivityDemo.this)) {
            if (showDialog) {
                if (PermissionMar.getInstance().checkBluePermision(PrintfBlueListActivityDemo.this)) {
                    return true;
                } else {
                    PermissionMar.getInstance().startBluePermission(PrintfBlueListActivityDemo.this);
                    return false;
                }
            } else {
                return true;
            }
        } else {
            // Each missing one is requested separately, and the method returns false even when
            // both requests were just started, so callers must check again later.
            if (PermissionMar.getInstance().isStartPermissionGps(PrintfBlueListActivityDemo.this)) {
            } else {
                PermissionMar.getInstance().startGpsPermission(PrintfBlueListActivityDemo.this, false);
            }
            if (PermissionMar.getInstance().isStartPermissionLocation(PrintfBlueListActivityDemo.this)) {
            } else {
                PermissionMar.getInstance().statrtPermissionLocation(PrintfBlueListActivityDemo.this);
            }
            return false;
        }
    }

    /**
     * Safe to call repeatedly: the label is reset, the receiver is unregistered only while
     * isRegister is true, and a failed unregister is logged rather than rethrown before discovery
     * is cancelled.
     */
    private void stopSearchBlue() {
        searBtn.setText("搜索");
        if (mReceiver != null && isRegister) {
            try {
                Logs.i("bluePrint", "停止搜索！");
                unregisterReceiver(mReceiver);
            } catch (Exception e) {
                Logs.e("bluePrint", e);
                e.printStackTrace();
            }
        }
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.cancelDiscovery();
        }
    }


    @Override
    public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        // Set before the super call so every registration path through this activity updates the
        // flag.
        isRegister = true;
        return super.registerReceiver(receiver, filter);
    }

    @Override
    public void unregisterReceiver(BroadcastReceiver receiver) {
        super.unregisterReceiver(receiver);
        // Cleared only after super returns, so if unregistering throws the flag stays true and
        // stopSearchBlue logs the exception.
        isRegister = false;
    }


    /**
     * Registers the receiver before starting discovery so that no ACTION_FOUND broadcast from this
     * run can arrive unheard.
     */
    private void starSearchBlue() {
        searBtn.setText("停止");
        ToastUtils.showShort("正在搜索...");
        nearDeviceArrayList.clear();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);

        //蓝牙搜索完成
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Register the BroadcastReceiver
        registerReceiver(mReceiver, filter);
        // If Bluetooth is off, discovery is deferred: the user is asked to enable it and
        // onActivityResult starts discovery only on RESULT_OK.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            // 启动蓝牙搜索
            mBluetoothAdapter.startDiscovery();
        } else {
            //请求启动蓝牙
            Intent enableBtn = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtn, REQUEST_ENABLE_BT);
        }
    }


    private void setLister() {
        //修改当前蓝牙名称
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStartPrint(false)) {
                    PopupWindowManager windowManager = PopupWindowManager.getInstance(PrintfBlueListActivityDemo.this);
                    windowManager.showPopupWindow("蓝牙名称", "请输入蓝牙名称", "蓝牙名称", root);
                    windowManager.changOrdinaryInputType();
                    windowManager.setPopCallback(new PopupWindowManager.PopCallback() {
                        @Override
                        public void callBack(String name) {
                            printfManager.changBlueName(name);
                        }
                    });
                } else {
                    ToastUtils.showShort("请先连接蓝牙！");
                }

            }
        });
        //设置已配对点击事件
        historyLayoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: an open pane is collapsed with its arrow rotated back to 0 degrees, a
                // closed one is opened through openAlreadyPaired.
                if (ALREADY_PAIRED_IS_OPEN) {
                    ALREADY_PAIRED_IS_OPEN = false;
                    closeRotate(iv_blue_list_already_paired);
                    historyListView.setVisibility(View.GONE);
                } else {
                    openAlreadyPaired();
                }
            }
        });
        //设置未配对点击事件
        nearLayoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UNPAIRED_IS_OPEN) {
                    UNPAIRED_IS_OPEN = false;
                    closeRotate(iv_blue_list_unpaired);
                    nearListView.setVisibility(View.GONE);
                } else {
                    openUnpaired();
                }
            }
        });
        iv_blue_list_unpaired.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        //点击已配对设备连接蓝牙
        historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (printfManager.isConnecting()) {
                    ToastUtils.showShort("蓝牙设备正在连接中...");
                } else {
                    // Bonded devices are passed straight to the manager without stopping discovery
                    // first.
                    printfManager.openPrinter(historyBlueList.get(position));
                }
            }
        });
        //点击未配对设备连接蓝牙
        nearListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                BluetoothDevice bluetoothDevice;
                // Discovery is stopped before connecting, even when the connection is then refused
                // because another is in progress.
                stopSearchBlue();
                if (printfManager.isConnecting()) {
                    ToastUtils.showShort("蓝牙设备正在连接中...");
                } else {
                    BluetoothDevice localBluetoothDevice = nearDeviceArrayList.get(position);
                    // The device is looked up again from the adapter by its address, and that
                    // object is handed to the manager.
                    bluetoothDevice = mBluetoothAdapter.getRemoteDevice(localBluetoothDevice.getAddress());
                    printfManager.openPrinter(bluetoothDevice);
                }

            }
        });


        //设置搜索按钮点击事件
        searBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button label doubles as the search state: tapping while it reads 搜索 starts a
                // search and sets it to 停止, tapping again stops it and restores 搜索.
                String currentState = searBtn.getText().toString();
                if (currentState.equals("搜索")) {
                    starSearchBlue();
                } else if (currentState.equals("停止")) {
                    stopSearchBlue();
                }
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 打开未配对列表
     */
    private void openUnpaired() {
        UNPAIRED_IS_OPEN = true;
        openRotate(iv_blue_list_unpaired);
        nearListView.setVisibility(View.VISIBLE);
    }

    /**
     * 打开已配对列表
     */
    private void openAlreadyPaired() {
        ALREADY_PAIRED_IS_OPEN = true;
        openRotate(iv_blue_list_already_paired);
        historyListView.setVisibility(View.VISIBLE);
    }

    private void closeRotate(View view) {
        // The pane arrow points at 90 degrees when open and 0 when closed; openRotate runs the
        // reverse turn.
        BluetoothConfig.rotate(view, 90.0F, 0.0F);
    }

    private void openRotate(View view) {
        BluetoothConfig.rotate(view, 0.0F, 90.0F);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logs.i("requestCode:" + requestCode);
        if (requestCode == REQUEST_ENABLE_BT) {
            if (resultCode == Activity.RESULT_OK) {
                // Only starts discovery; the receiver was already registered by starSearchBlue
                // before the enable request was made.
                mBluetoothAdapter.startDiscovery();
            }
        }
    }

    // The BroadcastReceiver that listens for discovered devices and
    // adds new ones to the nearby device list.
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // When discovery finds a device
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device != null) {
                    // Returns on null or already listed devices, so each address appears once per
                    // search; the list is cleared when a new search starts.
                    if (judge(device, nearDeviceArrayList)) return;
                    nearDeviceArrayList.add(device);
                    adapter.notifyDataSetChanged();
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED
                    .equals(action)) {
                searBtn.setText("搜索");
                // A finished discovery runs the same teardown as the stop button, so the receiver
                // is unregistered and the label resets without user input.
                stopSearchBlue();
            }
        }
    };

    /**
     * Returns true when the device should be skipped, that is when it is null or already in the
     * list; for example, a new non-null device gives false and is added by the caller.
     */
    private boolean judge(BluetoothDevice device, List<BluetoothDevice> list) {
        if (device != null && !list.contains(device)) return false;
        return true;
    }

    /**
     * Delivered on the main thread, so the label updates here need no extra thread switch; states
     * other than the three handled leave the labels unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(PrintfBlueStateEvent event) {
        if (event != null) {
            Logs.v("bluePrint", "蓝牙打印机状态码：" + event.getState());
            // 1: 已连接, 2: 连接失败, 3: 已断开
            switch (event.getState()) {
                case 1:
                    currentBlueNameTv.setText("名称：" + event.getName());
                    tv_blue_list_address.setText("地址：" + event.getAddress());
                    break;
                case 3:
                    ToastUtils.showShort("蓝牙已断开");
                    currentBlueNameTv.setText("未连接蓝牙打印机");
                    tv_blue_list_address.setText("未连接蓝牙打印机");
                    break;
                case 2:
                    ToastUtils.showShort("蓝牙设备连接失败");
                    currentBlueNameTv.setText("未连接蓝牙打印机");
                    tv_blue_list_address.setText("未连接蓝牙打印机");
                    break;
            }

        }

    }

    /**
     * Runs before onCreate, so every view inflated later uses the wrapped context and its locale
     * configuration.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        Logs.i("bluePrint", "attachBaseContext");
        // The wrapped context, with its locale configuration, is attached as this activity's base
        // context.
        super.attachBaseContext(MyContextWrapper.wrap(newBase));
    }


    @Override
    protected void onDestroy() {
        // Stops the search first so the receiver is unregistered and discovery cancelled, then
        // removes the EventBus subscription so no later event updates the views of a destroyed
        // activity.
        stopSearchBlue();
        EventBus.getDefault().unregister(this);
        super.onDestroy();

    }


}
