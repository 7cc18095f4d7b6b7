/*
 * Stores the last connected printer's name and address under two separate keys in one private
 * preferences file, so any Context can be passed in.
 */
package com.market.bluetoothprinter.bluetooth.Manaer;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 描述：保存最近连接的蓝牙打印机（名称、地址）
 * 没有保存过时 get 方法返回 null（PrintfManager.defaultConnection 以 null 判断）。
 */
public class SharedPreferencesManager {

	private static final String SP_NAME = "bluetooth_printer";
	private static final String KEY_BLUETOOTH_NAME = "bluetooth_name";
	private static final String KEY_BLUETOOTH_ADDRESS = "bluetooth_address";

	private SharedPreferencesManager() {
	}

	private static SharedPreferences getSp(Context context) {
		// Going through the application context means a short-lived Context still resolves the
		// same file.
		return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}

	//保存蓝牙名称
	public static void saveBluetoothName(Context context, String name) {
		// apply writes asynchronously; name and address are saved in separate edits, so they are
		// not written as one unit.
		getSp(context).edit().putString(KEY_BLUETOOTH_NAME, name).apply();
	}

	//保存蓝牙地址
	public static void saveBluetoothAddress(Context context, String address) {
		getSp(context).edit().putString(KEY_BLUETOOTH_ADDRESS, address).apply();
	}

	//获取蓝牙名称
	public static String getBluetoothName(Context context) {
		return getSp(context).getString(KEY_BLUETOOTH_NAME, null);
	}

	//获取蓝牙地址
	public static String getBluetoothAddress(Context context) {
		return getSp(context).getString(KEY_BLUETOOTH_ADDRESS, null);
	}
}
