/*
 * Static helpers shared across screens that read and write app state kept in SharedPreferences
 * through SPUtils and SPStaticUtils. addLoginInfo stores the login result, which the URL builders
 * later read to append the token and user id to web page addresses, and clearLoginInfo resets
 * those values. addLocationData saves the current location, and startH5ShoppingMall requires that
 * location before it opens the mall page. Navigation changes are signalled to other components
 * through EventBus posts, and debug mode is a stored flag that expires two hours after it is
 * switched on.
 */
package com.market.liwanjia.config;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Color;
import android.text.TextUtils;

import cn.bertsir.zbar.Qr.ScanResult;
import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.common.MainActivity;
import com.market.liwanjia.common.search.entry.SearchEnty;
import com.market.liwanjia.dialog.CustomServerDialog;
import com.market.liwanjia.entry.HomeBanner;
import com.market.liwanjia.event.AddressChangeEvent;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.event.TabChangeEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.view.activity.near.MarketIndexActivity;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class PublicMethod {

    /**
     * H5页面带上token和userId
     */
    public static String urlChange(String url) {
        // Assumes url has no query string yet, because it starts one with "?". This variant uses
        // the parameter name "userId", while the other builders send "userid".
        return url + "?token=" + SPUtils.getInstance().getString(BaseConfig.USER_TOKEN) + "&userId=" + SPUtils.getInstance().getInt(BaseConfig.USER_ID);
    }

    /**
     * H5页面带上token和userid
     */
    public static String urlChangeNeary(String url) {
        // Gives the same output as urlChangeShangcheng: for example, "/page" with token "abc" and
        // user id 5 gives "/page?token=abc&userid=5".
        return url + "?token=" + SPUtils.getInstance().getString(BaseConfig.USER_TOKEN) + "&userid=" + SPUtils.getInstance().getInt(BaseConfig.USER_ID);
    }

    public static String urlChangeShangcheng(String url) {
        return url + "?token=" + SPUtils.getInstance().getString(BaseConfig.USER_TOKEN) + "&userid=" + SPUtils.getInstance().getInt(BaseConfig.USER_ID);
    }


    //url已带参数，用&追加token和userid
    public static String urlChangeBanner(String url) {
        // Precondition: url already carries a query string, since these parameters are joined with
        // "&". For example, "/p?a=1" becomes "/p?a=1&token=abc&userid=5".
        return url + "&token=" + SPUtils.getInstance().getString(BaseConfig.USER_TOKEN)
                + "&userid=" + SPUtils.getInstance().getInt(BaseConfig.USER_ID);
    }


    public static void addLocationData(String areaCode, String cityCode, String resultAddress, String resultLat, String resultLon, String district, String cityName, String sheng) {
        // Codes shorter than 12 characters get six zeros appended once, so "110105" becomes
        // "110105000000", but a 7-character code would become 13 characters. Empty or null codes
        // are stored unchanged.
        if (!TextUtils.isEmpty(areaCode) && areaCode.length() < 12) {
            areaCode = areaCode + "000000";
        }
        SPUtils.getInstance().put(Meta.AREA_CODE_LOCATION, areaCode);
        SPUtils.getInstance().put(Meta.CITY_CODE_LOCATION, cityCode);
        SPUtils.getInstance().put(Meta.ADDRESS_LOCATION, resultAddress);
        SPUtils.getInstance().put(Meta.LAT_LOCATION, resultLat);
        SPUtils.getInstance().put(Meta.LNG_LOCATION, resultLon);
        SPUtils.getInstance().put(Meta.LOCATION_DISTRICT, district);
        SPUtils.getInstance().put(Meta.LOCATION_CITY_NAME, cityName);
        SPUtils.getInstance().put(Meta.LOCATION_SHEN, sheng);
        // Posted only after all eight values are written, so AddressChangeEvent subscribers that
        // read preferences see the new location.
        EventBus.getDefault().post(new AddressChangeEvent());
        Logs.d("areaCode:" + areaCode + ",cityCode:" + cityCode + ",resultAddress:" + resultAddress + ",resultLat:"
        + resultLat + ",resultLon:"+resultLon+",district:"+district + ",cityName:"+cityName+",sheng:"+sheng);
    }

    //把缓存中的定位清空
    public static void initLocationData() {
        // Blanking latitude, longitude and address makes startH5ShoppingMall refuse to open the
        // page until a new location is saved.
        SPUtils.getInstance().put(Meta.AREA_CODE_LOCATION, "");
        SPUtils.getInstance().put(Meta.CITY_CODE_LOCATION, "");
        SPUtils.getInstance().put(Meta.ADDRESS_LOCATION, "");
        SPUtils.getInstance().put(Meta.LAT_LOCATION, "");
        SPUtils.getInstance().put(Meta.LNG_LOCATION, "");
        SPUtils.getInstance().put(Meta.LOCATION_DISTRICT, "");
        SPUtils.getInstance().put(Meta.LOCATION_CITY_NAME, "");
        SPUtils.getInstance().put(Meta.LOCATION_SHEN, "");
    }

    /**
     * 跳转底部导航栏到对应页面
     */
    public static void goBottpmNavigation(Activity activity, int index) {
        Intent intent = new Intent(activity, MainActivity.class);
        // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking a new one.
        // The tab switch itself is requested through the TabChangeEvent posted afterwards, not
        // through the intent.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        EventBus.getDefault().post(new TabChangeEvent(index));
    }

    /**
     * 登录之后添加登录的信息到缓存中
     */
    public static void addLoginInfo(Loginentry entry){
        // entry.getResult() must be non-null. Each field is saved under its BaseConfig key so the
        // URL builders and other readers can use it.
        SPStaticUtils.put(BaseConfig.USER_ID, entry.getResult().getUserId());
        SPStaticUtils.put(BaseConfig.USER_TOKEN, entry.getResult().getToken());
        SPStaticUtils.put(BaseConfig.STORE_ID, entry.getResult().getStoreId());
        SPStaticUtils.put(BaseConfig.VIPSTATE, entry.getResult().getVipState());
        SPStaticUtils.put(BaseConfig.STAR_LEVEL, entry.getResult().getStarLevel());
        SPStaticUtils.put(BaseConfig.IDENTITY, entry.getResult().getIdentity());
        SPStaticUtils.put(BaseConfig.REALNAMECHECK, entry.getResult().getRealNameCheck());
        SPStaticUtils.put(BaseConfig.AUTOPRINT, entry.getResult().getAutoPrint());
        // Copies the store id that was just stored into the static field, so callers can read it
        // without a preference lookup.
        BaseConfig.MERCHANT_ID = SPUtils.getInstance().getString(BaseConfig.STORE_ID);
    }
    public static void clearLoginInfo(){
        // Numeric fields are reset to -1 and text fields to "", so readers can tell the logged-out
        // state from real values. A USER_ID of -1 is what the URL builders then append.
        SPStaticUtils.put(BaseConfig.USER_PHONE, "");
        SPStaticUtils.put(BaseConfig.USER_ID, -1);
        SPStaticUtils.put(BaseConfig.USER_TOKEN, "");
        SPStaticUtils.put(BaseConfig.STORE_ID, "");
        SPStaticUtils.put(BaseConfig.VIPSTATE, -1);
        SPStaticUtils.put(BaseConfig.REALNAMECHECK, -1);
        SPStaticUtils.put(BaseConfig.AUTOPRINT, "");
        SPStaticUtils.put(BaseConfig.STAR_LEVEL, "");
        SPStaticUtils.put(BaseConfig.IDENTITY, "");

        BaseConfig.MERCHANT_ID = null;
        // Tells subscribers that the user is now logged out, after the stored values and
        // MERCHANT_ID have been cleared.
        EventBus.getDefault().post(new LoginEvent(Meta.LOGIN_FAIL));
    }

    public static void startH5ShoppingMall(Context context){
        // Latitude, longitude and address must all be non-empty. The area code is not checked and
        // is appended as stored, possibly empty.
        if(!TextUtils.isEmpty(SPUtils.getInstance().getString(Meta.LAT_LOCATION)) &&
                !TextUtils.isEmpty(SPUtils.getInstance().getString(Meta.LNG_LOCATION)) &&
                !TextUtils.isEmpty(SPUtils.getInstance().getString(Meta.ADDRESS_LOCATION))){
            // Appends areaCode with "&" because urlChangeShangcheng has already opened the query
            // string. The stored address is also passed to the web view.
            MyWebViewOneActivity.startActivity(context, "衣食住行", PublicMethod.urlChangeShangcheng(BaseAPI.Mall_YSZX) + "&areaCode=" + SPUtils.getInstance().getString(Meta.AREA_CODE_LOCATION),SPUtils.getInstance().getString(Meta.ADDRESS_LOCATION),false);
        }else {
            Logs.e("请先定位当前位置！");
            ToastUtils.showShort("请先定位当前位置！");
        }
    }

    /**
     * 扫码
     */
    public static void startSM(Activity activity,final SYSListener listener) {
        // Builds a fresh scanner configuration on every call, then starts scanning from the given
        // activity.
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("(识别二维码)")//扫描框下文字
                .setShowDes(false)//是否显示扫描框下面文字
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setCornerColor(Color.WHITE)//设置扫描框颜色
                .setLineColor(Color.WHITE)//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(3)
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(25)
                .setPlaySound(true)//是否扫描成功后bi~的声音
                .setNeedCrop(true)//是否需要识别后的剪切(用于截取二维码)
                .setIsOnlyCenter(true)//是否只识别框中内容(默认为全屏识别)
                .setTitleText("扫一扫")//设置Title文字
                .setTitleBackgroudColor(0xff000000)//设置Title颜色
                .setTitleTextColor(0xffFFFFFF)//设置Title字体颜色
                .setShowZoom(false)//是否手动调整焦距
                .setAutoZoom(true)//摄像头缩放
                .setFingerZoom(false)//双指缩放
                .setScreenOrientation(1)//屏幕方向
                .setDoubleEngine(false)//双引擎识别
                .setOpenAlbumText("选择要识别的图片")//图片识别中选择图片的文字
                .setLooperScan(false)//循环扫描，不管是否扫描成功
                .create();
        // Only successful scans are forwarded. The listener must be non-null, because it is called
        // without a check when a result arrives.
        QrManager.getInstance().init(qrConfig).startScan(activity
                , new QrManager.OnScanResultCallback() {
                    @Override
                    public void onScanSuccess(ScanResult result) {
                        listener.onScanSuccess(result);
                    }

                });
    }

    /**
     * 一卡通自动补齐14位
     */
    public static void intentResult(Context context,String result) {
        // Pads short card numbers on the right with zeros up to 14 characters: "12345678" gets six
        // zeros and becomes "12345678000000". Longer numbers pass unchanged. The result must be
        // non-null.
        if(result.length() < 14) {
            int num = 14 - result.length();

            for(int i = 0; i < num; ++i) {
                result = result + "0";
            }
        }
        // Builds the query inline with the same token and userid parameters that the urlChange
        // helpers produce, then adds the padded card number.
        String url = BaseAPI.ONE_CARD_TRANSFER + "?token=" + SPUtils.getInstance().getString(BaseConfig.USER_TOKEN) + "&userid=" + SPUtils.getInstance().getInt(BaseConfig.USER_ID) + "&card=" + result;
        Logs.i("扫码：" + result);

        MyWebViewOneActivity.startActivity(context,"",url,false);
    }


    /**
     * 商城搜索
     */
    public static void toSearchWebView(Context context,String entrance,String content) {
        // Only the search text is passed through Uri.encode; entrance is appended as given, so it
        // should hold URL-safe characters.
        MyWebViewOneActivity.startActivity(context,"",  PublicMethod.urlChangeShangcheng(BaseAPI.SEARCH_HOT_URL) + "&entrance=" + entrance + "&search_content=" + Uri.encode(content),false);
    }

    /**
     * 搜索时请求服务器
     */
    public static void searchContentAdd(String content) {
        // Sends the search text and the stored user id as a string. The response is not read; only
        // failures are logged.
        APIManager.getApiManagerInstance().searchServerAdd(new Observer<SearchEnty>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SearchEnty searchEnty) {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        }, content, SPUtils.getInstance().getInt(BaseConfig.USER_ID) + "");
    }

    /**
     * 点击轮播图
     */
    public static void clickBanner(Context mContext, HomeBanner.ListBean homeBanner) {
        //RefType "1"~"4" 依次对应下面的 0~3
        int RefType = -1;
        String url = "";
        // Without a stored token, the user is sent to LoginActivity and the banner target is not
        // opened.
        if(StringUtils.isEmpty(SPStaticUtils.getString(BaseConfig.USER_TOKEN))) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
        }else {
            if (!TextUtils.isEmpty(homeBanner.getRefType())) {
                Logs.i("RefType:" + homeBanner.getRefType());
                // Any RefType other than "1" to "4" leaves RefType at -1, so the next switch
                // matches nothing and the tap does nothing.
                switch (homeBanner.getRefType()) {
                    case "1":
                        RefType = 0;
                        break;
                    case "2":
                        RefType = 1;
                        break;
                    case "3":
                        RefType = 2;
                        break;
                    case "4":
                        RefType = 3;
                        break;
                }
                // Case 0 hands the target to startActivityForOther. Case 1 adds the token
                // parameters with "&" before opening it. Case 2 opens the target content as it is.
                // Case 3 treats it as a market id for MarketIndexActivity.
                switch (RefType) {
                    case 0:
                        MyWebViewOneActivity.startActivityForOther(mContext,homeBanner.getTargetContent(), false);
                        break;
                    case 1:
                        url = PublicMethod.urlChangeBanner(homeBanner.getTargetContent());
                        MyWebViewOneActivity.startActivity(mContext,"",url, false);
                        break;
                    case 2:
                        MyWebViewOneActivity.startActivity(mContext,homeBanner.getTargetContent(),false);
                        break;
                    case 3:
                        Intent intentMarket = new Intent(mContext, MarketIndexActivity.class);
                        intentMarket.putExtra(Meta.SUPERMARKET_MARKET_ID,homeBanner.getTargetContent());//市场id
                        mContext.startActivity(intentMarket);
                        break;
                }
            }
        }
    }


    public static void callPhone(Activity activity) {
        // Creates and shows a new dialog for the given activity on every call.
        CustomServerDialog customServerDialog = new CustomServerDialog(activity);
        customServerDialog.addClickListener(new CustomServerDialog.CallPhoneListener() {
            @Override
            public void clickCallPhoneDetermine() {
            }

            @Override
            public void clickCallPhoneBack() {

            }
        });
        customServerDialog.showDialog();
    }


    /**
     * 初始化debug模式
     * true 持续两小时
     *
     */
    public static boolean initDebugMode(){
        // Compares whole seconds, since both times are divided by 1000 and truncated. With start
        // at 1,000,000 s and now at 1,007,201 s, the gap is 7,201 s, which is above 7,200, so the
        // flag is turned off and false is returned. A missing timestamp reads as 0, so the mode
        // expires at once.
        if(SPStaticUtils.getBoolean(BaseConfig.DEBUG_STATE, false)){
            long start = SPStaticUtils.getLong(BaseConfig.DEBUG_HISTORY_TIME, 0L) / 1000;
            long now = System.currentTimeMillis() / 1000;
            if((now - start) > 2 * 60 * 60){
                setDebugMode(false);
                return false;
            }else {
                return true;
            }
        }
        return false;
    }
    /**
     * Turning the mode on stamps the current time, which restarts the two-hour window that
     * initDebugMode checks. Turning it off clears only the flag and leaves the old timestamp.
     */
    public static void setDebugMode(boolean isDebug){
        if(isDebug){
            SPStaticUtils.put(BaseConfig.DEBUG_STATE, true);
            SPStaticUtils.put(BaseConfig.DEBUG_HISTORY_TIME, System.currentTimeMillis());
        }else {
            SPStaticUtils.put(BaseConfig.DEBUG_STATE, false);
        }
    }
}
