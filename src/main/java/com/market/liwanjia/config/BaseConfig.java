/*
 * Holds app-wide constants: string keys under which login, store and debug values are saved to
 * preferences, plus a few mutable static fields that act as shared in-memory state across screens.
 */
package com.market.liwanjia.config;

import com.market.liwanjia.common.debug.presenter.DeBugBean;

import java.util.ArrayList;
import java.util.List;

public class BaseConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	public static final String IS_FIRST_START_APP = "IS_FIRST_START_APP";
	public static boolean IS_START_LONG_CONNECT = false;
	public static final String DEBUG_STATE = "DEBUG_STATE";
	public static final String DEBUG_HISTORY_TIME = "DEBUG_HISTORY_TIME";
	public static final String USER_PHONE = "USER_PHONE";
	public static final String USER_ID = "USER_ID";
	public static final String USER_TOKEN = "USER_TOKEN";
	public static final String STORE_ID = "STORE_ID";
	public static final String VIPSTATE = "VIPSTATE";
	public static final String STAR_LEVEL = "STAR_LEVEL";
	public static final String IDENTITY = "IDENTITY";
	public static final String REALNAMECHECK = "REALNAMECHECK";
	public static final String AUTOPRINT = "AUTOPRINT";
	/**
	 * In-memory copy of the stored store id: addLoginInfo sets it from STORE_ID and clearLoginInfo
	 * sets it to null, so readers must handle "", null and a real id.
	 */
	public static String MERCHANT_ID="";
	public static String SUPERMARKET_ID;
	public static List<DeBugBean> URL_NET_LOG = new ArrayList<>();
	public static List<String> URL_H5_LOG = new ArrayList<>();
	public static final int ADDRESS_VIP_SUCCESSFUL = 206;
	public static final int ADDRESS_RESULT_CODE = 200;
 }
