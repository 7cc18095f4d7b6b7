/*
 * A single shared entry point for the Bluetooth receipt printer and for the long-connection
 * service that feeds it print jobs. Readiness checks and the setup flow go to the PermissionMar
 * and PrintfManager singletons. JSON print payloads are decoded and sent to PrintfManager. The
 * long connection is started or stopped as LongConnectService, or asked to reconnect through an
 * EventBus event. startBluetoothPrinter acts on only the first unmet prerequisite per call, so
 * callers call it again after each step is resolved.
 */
package com.market.bluetoothprinter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.market.bluetoothprinter.bluetooth.Manaer.PrintfManager;
import com.market.bluetoothprinter.bluetooth.PrintBlueActivity;
import com.market.bluetoothprinter.entity.LongConnectMsgBean;
import com.market.bluetoothprinter.entity.MrOrderPrintDetailBean;
import com.market.bluetoothprinter.entity.UnPrintOrderDetailBean;
import com.market.bluetoothprinter.longconnect.LongConnectService;
import com.market.bluetoothprinter.longconnect.MySocketMar;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe 蓝牙打印机管理类
 */

public class BluetoothPrinterMar {

    /**
     * Created on the first getInstance call and shared by every caller after that.
     */
    private static BluetoothPrinterMar mMar = null;

    public static BluetoothPrinterMar getInstance() {
        // The outer check avoids taking the lock once the instance exists. The inner check stops
        // two threads that both passed the outer check from each building an instance.
        if (mMar == null) {
            synchronized (BluetoothPrinterMar.class) {
                if (mMar == null) {
                    mMar = new BluetoothPrinterMar();
                }
            }
        }
        return mMar;
    }

    /**
     * @return 是否开启蓝牙功能
     * <p>
     * 判断是否开启蓝牙功能（包括是否获取定位开关及定位权限、是否获得蓝牙权限、是否已连接打印机）
     */
    public boolean isStartBluetoothPrinter(Context context) {
        // The && chain stops at the first false check, so PrintfManager is asked about the
        // connection only when both permission checks pass.
        if (PermissionMar.getInstance().checkPermissionGpsAndLocation(context) && PermissionMar.getInstance().checkBluePermision(context) && PrintfManager.getInstance(context).isConnect()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * @param activity 0.开启蓝牙打印流程
     *                 1.是否获取定位开关
     *                 2.是否获取定位权限
     *                 3.是否获得蓝牙权限
     *                 4.判断是否已连接蓝牙
     */
    public void startBluetoothPrinter(Activity activity) {
        //1.判断是否获取地理位置
        if (!PermissionMar.getInstance().isStartPermissionGps(activity)) {
            // Each branch of the else-if chain returns after starting one request. A call with
            // location off only requests it, and the permission and connection steps run on later
            // calls.
            PermissionMar.getInstance().startGpsPermission(activity, false);
        }
        //2.判断是否获取定位权限
        else if (!PermissionMar.getInstance().isStartPermissionLocation(activity)) {
            PermissionMar.getInstance().statrtPermissionLocation(activity);
        }
        //3.判断蓝牙相关权限
        else if (!PermissionMar.getInstance().checkBluePermision(activity)) {
            PermissionMar.getInstance().startBluePermission(activity);
        }
        //4.判断蓝牙是否连接
        else if (!PrintfManager.getInstance(activity).isConnect()) {
            //先连接保存过的打印机（连接成功后蓝牙连接界面自行关闭）
            PrintfManager.getInstance(activity).defaultConnection();
            //5.跳转蓝牙连接界面
            Intent intent = new Intent(activity, PrintBlueActivity.class);
            // The connection screen opens right after defaultConnection is called, without waiting
            // for that connection's result.
            activity.startActivity(intent);
        }
    }


    /**
     * @return 是否开启长连接
     */
    public boolean isStartLongConnect() {
        return MySocketMar.getInstance().isOpen();
    }

    /**
     * @param printData 要打印的内容
     */
    public void printDocument(Context context, String printData) {
        Logs.i("-----打印内容：" + printData);
        // A null or empty string is rejected here, before Gson ever sees it.
        if (TextUtils.isEmpty(printData)) {
            ToastUtils.showShort("打印内容为null！");
            return;
        }
        //1.以LongConnectMsgBean类型解析打印内容
        LongConnectMsgBean printMsgBean = new Gson().fromJson(printData, LongConnectMsgBean.class);
        // The payload is JSON twice over: the outer object carries a type, and its date field
        // holds a second JSON string that is parsed again below. For example, type
        // "print_bill_mall" with date "{...}" becomes an UnPrintOrderDetailBean.
        if(printMsgBean==null||TextUtils.isEmpty(printMsgBean.getDate())){
            ToastUtils.showShort("打印内容为null！");
            return;
        }
        Logs.w("-----准备打印小票：" + printMsgBean);
        // The constant is on the left, so a null type does not throw. Any type other than the two
        // handled here is logged and then dropped without printing.
        if ("print_bill_merchant".equals(printMsgBean.getType())) {
            //超市订单小票
            Logs.i("-----开始打印超市订单小票：" + printMsgBean.getDate());
            MrOrderPrintDetailBean mrOrderPrintDetailBean = new Gson().fromJson(printMsgBean.getDate(), MrOrderPrintDetailBean.class);
            PrintfManager.getInstance(context).printBillMerchant(mrOrderPrintDetailBean);
        } else if ("print_bill_mall".equals(printMsgBean.getType())) {
            //未出档商城订单小票
            Logs.i("-----开始打印商城订单小票：" + printMsgBean.getDate());
            UnPrintOrderDetailBean unPrintOrderDetailBean = new Gson().fromJson(printMsgBean.getDate(), UnPrintOrderDetailBean.class);
            PrintfManager.getInstance(context).printUnPrintOrderDetail(unPrintOrderDetailBean);
        }
    }

    /**
     * 关闭蓝牙流程
     */
    public void setCloseBlueState(Context context) {
        PrintfManager.getInstance(context).setCloseBlueState();
    }

    /**
     * 开启长连接
     */
    public void startLongConnect(Activity activity, String merchant_id) {
        Intent intent = new Intent(activity, LongConnectService.class);
        // The merchant id reaches the service only through this "MERCHANT_ID" extra.
        intent.putExtra("MERCHANT_ID", merchant_id);
        activity.startService(intent);
    }

    /**
     * 重新连接长连接
     */
    public void reLongConnect(String merchant_id) {
        // Needs no Context; the reconnect itself is left to whichever subscriber handles a
        // LongConnectEvent with state 3.
        EventBus.getDefault().post(new LongConnectEvent(3, merchant_id));
    }

    /**
     * 结束长连接
     */
    public void stopLongConnect(Activity activity) {
        activity.stopService(new Intent(activity, LongConnectService.class));
    }

    /**
     * 关闭设备连接
     */
    public void closeBlue(Context context) {
        // The printer is closed first, and only then is its state reset through setCloseBlueState.
        PrintfManager.getInstance(context).closePrinter();
        setCloseBlueState(context);
    }
}
