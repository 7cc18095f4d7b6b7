/*
 * Collects shared integer codes and string keys: network result codes, long-connection states,
 * home page item kinds, preference keys for the saved location, log tags, intent and message keys,
 * and login result codes. A few non-final static booleans are also kept here as global flags that
 * any class can change.
 */
package com.market.liwanjia.config;

public class Meta {
	/**
	 * Network outcome codes: success is 0, the two error cases are negative, and NET_FAIL and
	 * NET_BACK_FAIL are the positive failure codes.
	 */
	public static final int NET_SUCCESS = 0;
	public static final int NET_FAIL = 1;
	public static final int NET_BACK_FAIL = 2;
	public static final int NET_ERROR = -1;
	public static final int NET_N0BODY_ERROR = -2;
	public static final String LOCATION_CITY_NAME = "LOCATION_CITY_NAME";

	/**
	 * Location keys written together by PublicMethod.addLocationData and blanked together by
	 * initLocationData; this one's stored key is lowercase "areaCode", unlike the others.
	 */
	public static final String AREA_CODE_LOCATION = "areaCode";
	public static final String ENTRANCE = "ENTRANCE";
	public static final String LOCATION_SHEN = "LOCATION_SHEN";
	public static final String ADDRESS_LOCATION = "ADDRESS_LOCATION";
	public static final String CITY_CODE_LOCATION = "CITY_CODE";
	public static final String LAT_LOCATION = "LAT_LOCATION";
	public static final String LNG_LOCATION = "LNG_LOCATION";
	public static final String LOCATION_DISTRICT = "LOCATION_DISTRICT";

	public static final int LONG_CONNECT_START = 1;
	public static final int LONG_CONNECT_STOP = 2;
	public static final int LONG_CONNECT_RE = 3;
	public static final int LONG_CONNECT_MESSAGE = 4;
	public static final int LONG_CONNECT_CLOSE = 5;
	public static final int LONG_CONNECT_SERVICE_CLOSE = 6;

	public static final int HOME_PAGE_TOP = 1;
	public static final int HOME_PAGE_BANNER = 2;
	public static final int HOME_PAGE_SUDOKU = 3;
	public static final int HOME_PAGE_RECOMMEND_TITLE = 4;
	public static final int HOME_PAGE_RECOMMEND = 5;
	public static final int HOME_PAGE_RECOMMEND_NO_DATA = 6;
	public static boolean PAUSE_OR_RESUME = false;
	/**
	 * A preference key, not a value; BaseConfig.MERCHANT_ID, which has the same name, is the
	 * mutable in-memory id.
	 */
	public static final String MERCHANT_ID = "MERCHANT_ID";
	public static final String LOG_LOCATION_TAG = "LOG_LOCATION_TAG";
	public static final String LOG_LONG_CONNECT_TAG = "longConnect";
	public static final String LOG_BLUE_PRINT_TAG = "bluePrint";
	public static final String LOG_H5_TAG = "LOG_H5_TAG";
	public static final String LOG_RETROFIT_LOG = "RetrofitLog";
	public static final String LOG_PERMISSION_TAG = "LOG_PERMISSION_TAG";

	public static  boolean NET_STATE = false;
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	public static final String KEY_TITLE = "title";
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final int ADD_GOODS_NUM_CC = 0;
	public static final int ADD_GOODS_NUM_ZC = 1;
	public static final int ADD_GOODS_NUM_XJ = 2;
	public static final String LOG_PUSHMESSAGE_RECEIVER = "PushMessageReceiver";
	public static final String OTHERS = "others";
	public static final String PREEMPT_ORDER = "preempt_order";
	public static final String PRINT_BILL_MALL = "print_bill_mall";
	public static final String PRINT_BILL_MERCHANT = "print_bill_merchant";
	/**
	 * Used by PublicMethod.clickBanner as the intent extra key that carries the market id to
	 * MarketIndexActivity.
	 */
	public static final String SUPERMARKET_MARKET_ID = "SUPERMARKET_MARKET_ID";

	public static final int LOGIN_SUCCESSFUL = 0x000001;
	/**
	 * Posted inside a LoginEvent by PublicMethod.clearLoginInfo once the stored login data has
	 * been wiped.
	 */
	public static final int LOGIN_FAIL = 0x000002;
	public static final int LOGIN_VIP_LEVE = 0x000003;
	public static final String SMDL_UUID = "SMDL_UUID";
	public static final String SMDL_LY = "SMDL_LY";
}
