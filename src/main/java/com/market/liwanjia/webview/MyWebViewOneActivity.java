/*
 * Hosts a web page in a CustomWebViewOneActivity subclass, configured entirely by Intent extras.
 * The static starters fill a Bundle with URL, title, tab-bar, address, local-back and IS_FWB
 * values. onCreate reads them on first launch, and onNewIntent re-reads them when SINGLE_TOP hands
 * a new request to a running instance; each then loads the URL through addWeb or addFwb depending
 * on IS_FWB. onActivityResult passes location or address data back into the page by calling
 * JavaScript functions with a comma-joined string. A share button opens a SharedDialog whose
 * callbacks use the bitmap and dialog created on that click.
 */
package com.market.liwanjia.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.MainApplication;
import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.dialog.SharedDialog;
import com.market.liwanjia.dialog.SharedDialogClick;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.SharedUtils;
import com.market.liwanjia.utils.StatusBarUtils;

public class MyWebViewOneActivity extends CustomWebViewOneActivity {
    /**
     * Extra keys written by the starters below and read back by onCreate and onNewIntent.
     */
    public static final String KEY_URL = "KEY_URL";
    public static final String KEY_TITLE = "KEY_TITLE";
    public static final String IS_SHOW_TABVIEW = "IS_SHOW_TABVIEW";
    public static final String KEY_ADDRESS = "KEY_ADDRESS";
    public static final String IS_START_LOCAL_BACK = "IS_START_LOCAL_BACK";
    public static final String IS_FWB = "IS_FWB";


    private String title;
    private String url;
    private String address;
    private boolean isfwb;

    private SharedDialog mSharedDialog;
    private Bitmap shareBitmap;
    /**
     * Title is a single space, local back is on and IS_FWB is off. NEW_TASK lets any Context start
     * the activity, and SINGLE_TOP sends a repeat start to onNewIntent when this activity is
     * already on top.
     */
    public static void startActivityForOther(Context content, String loadUrl, boolean tabViewState) {
        Intent intent = new Intent(content, MyWebViewOneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, " ");
        bundle.putString(KEY_URL, loadUrl);
        bundle.putBoolean(IS_SHOW_TABVIEW, tabViewState);
        bundle.putBoolean(IS_START_LOCAL_BACK, true);
        bundle.putBoolean(IS_FWB, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }
    /**
     * Same extras as startActivityForOther but with the caller's title and local back off. No
     * address extra is put, so onCreate passes a null address to setAddress.
     */
    public static void startActivity(Context content, String title, String loadUrl, boolean tabViewState) {
        Intent intent = new Intent(content, MyWebViewOneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, loadUrl);
        bundle.putBoolean(IS_SHOW_TABVIEW, tabViewState);
        bundle.putBoolean(IS_START_LOCAL_BACK, false);
        bundle.putBoolean(IS_FWB, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }
    /**
     * Adds KEY_ADDRESS, which onNewIntent applies only when it is non-empty.
     */
    public static void startActivity(Context content, String title, String loadUrl, String address, boolean tabViewState) {
        Intent intent = new Intent(content, MyWebViewOneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putString(KEY_URL, loadUrl);
        bundle.putString(KEY_ADDRESS, address);
        bundle.putBoolean(IS_SHOW_TABVIEW, tabViewState);
        bundle.putBoolean(IS_START_LOCAL_BACK, false);
        bundle.putBoolean(IS_FWB, false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    /**
     * The only starter that sets IS_FWB, so its URL is loaded through addFwb. No title is put, so
     * onCreate reads a null title.
     */
    public static void startActivity(Context content, String loadUrl, boolean tabViewState) {
        Intent intent = new Intent(content, MyWebViewOneActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, loadUrl);
        bundle.putBoolean(IS_START_LOCAL_BACK, true);
        bundle.putBoolean(IS_FWB, true);
        bundle.putBoolean(IS_SHOW_TABVIEW, tabViewState);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(bundle);
        content.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logs.w("onNewIntent");
        // Replacing the stored intent keeps later getIntent calls in line with the newest request.
        setIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // An empty title or address leaves the previous value in place. The flags and the URL
            // below are always overwritten from the new extras, so a missing URL becomes null.
            if (!TextUtils.isEmpty(bundle.getString(KEY_TITLE))) {
                title = bundle.getString(KEY_TITLE);
            }
            if (bundle.getString(KEY_ADDRESS) != null && !TextUtils.isEmpty(bundle.getString(KEY_ADDRESS))) {
                address = bundle.getString(KEY_ADDRESS);
                setAddress(address);
            }
            isfwb = bundle.getBoolean(IS_FWB);
            setIsStartLocalBack(bundle.getBoolean(IS_START_LOCAL_BACK));
            url = bundle.getString(KEY_URL);
        }
        setTabViewState(bundle.getBoolean(IS_SHOW_TABVIEW));
        // Reloads with the new URL, using the same addWeb or addFwb choice as onCreate.
        if (!isfwb){
            addWeb(url);
        }else{
            addFwb(url);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setDarkStatusIcon(true, this);
        Bundle bundle = this.getIntent().getExtras();
        // Stays hidden when the activity is started without extras.
        boolean isShowTabView = false;
        if (bundle != null) {
            title = bundle.getString(KEY_TITLE);
            url = bundle.getString(KEY_URL);
            address = bundle.getString(KEY_ADDRESS);
            isShowTabView = bundle.getBoolean(IS_SHOW_TABVIEW);
            setIsStartLocalBack(bundle.getBoolean(IS_START_LOCAL_BACK));
            isfwb = bundle.getBoolean(IS_FWB);
        }
        // Only the exact title 分享 makes the toolbar visible; any other title leaves it as the base
        // class set it.
        if ("分享".equals(title)) {
            toolbar.setVisibility(View.VISIBLE);
        }
        setTabViewState(isShowTabView);
        setTitle(title);
        initDialog(title);
        if (!isfwb){
            addWeb(url);
        }else{
            addFwb(url);
        }
        setAddress(address);
    }

    @Override
    protected void againLoad() {
        // Reloads the URL last received in onCreate or onNewIntent, after the base class's own
        // retry step.
        super.againLoad();
        webView.loadUrl(url);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String js = "javascript:showInfoFromJava('%s')";
        String addressJs = "javascript:appreap('%s')";
        String loca;
        // The branch depends only on resultCode; requestCode is never checked. For result 200, lat
        // 30.5, lng 114.3, area 420100 and address A become
        // javascript:showInfoFromJava('30.5,114.3,420100,A').
        switch (resultCode) {
            case 200:
                // These values are read from SPUtils preferences, not from the result Intent.
                String lat = SPUtils.getInstance().getString("LAT_LOCATION");
                String lng = SPUtils.getInstance().getString("LNG_LOCATION");
                String aresCode = SPUtils.getInstance().getString("areaCode");
                String address = SPUtils.getInstance().getString("ADDRESS_LOCATION");
                loca = lat + "," + lng + "," + aresCode + "," + address;
                js = String.format(js, loca);
                Logs.i("LOG_H5_TAG", "resultCode:" + resultCode + "," + "onActivityResult:\n" + js);
                webView.loadUrl(js);
                break;
            default:
                // Result 300 combines the contact fields in data with the stored location. The
                // string ends with a comma, so the page receives nine comma-separated fields and
                // the last one is empty.
                if (resultCode == 300) {
                    String latitude = SPUtils.getInstance().getString("LAT_LOCATION");
                    String longitude = SPUtils.getInstance().getString("LNG_LOCATION");
                    String regioncode = SPUtils.getInstance().getString("areaCode");
                    String lowAddress = SPUtils.getInstance().getString("ADDRESS_LOCATION");

                    // A missing addressId becomes "0" through the default value and the
                    // concatenation.
                    String address_id = data.getIntExtra("addressId", 0) + "";
                    String phone = data.getStringExtra("number");
                    String name = data.getStringExtra("name");
                    String defaultPhone = data.getStringExtra("none");

                    loca = address_id + ","     //地址id
                            + lowAddress    //定位地址
                            + "," + name
                            + "," + phone
                            + "," + defaultPhone
                            + "," + latitude
                            + "," + longitude
                            + "," + regioncode
                            + "," ;
                    addressJs = String.format(addressJs, loca);
                    Logs.i("LOG_H5_TAG", "resultCode:" + resultCode + "," + "onActivityResult:\n" + addressJs);
                    webView.loadUrl(addressJs);
                }
                break;
        }
    }
    /**
     * Callbacks for the dialog built in shareFenxiang. Both share actions read shareBitmap and
     * mSharedDialog, which are set only there.
     */
    private SharedDialogClick mSharedDialogClick = new SharedDialogClick() {
        @Override
        public void OnSharedCode() {

        }

        @Override
        public void OnSharedWechat() {
            // Same title, text and link as the moments callback. Only the scene argument differs:
            // 0 here and 1 there.
            SharedUtils.share2Wechat(MainApplication.api, 0, BaseAPI.Fenxiang,
                    "悦购商城正式上线口罩", "康安（华中）医疗器械有限公司正式入驻悦购商城，可以在线购买口罩了！！", shareBitmap);
            mSharedDialog.dismiss();
        }

        @Override
        public void OnSharedWechatMoments() {
            SharedUtils.share2Wechat(MainApplication.api, 1, BaseAPI.Fenxiang,
                    "悦购商城正式上线口罩", "康安（华中）医疗器械有限公司正式入驻悦购商城，可以在线购买口罩了！！", shareBitmap);
            mSharedDialog.dismiss();
        }
    };
    /**
     * Bound to the view R.id.test_ok by MyWebViewOneActivity_ViewBinding. Each click decodes the
     * logo again and builds a new dialog, replacing the previous reference.
     */
    @OnClick(R.id.test_ok)
    public void shareFenxiang() {
        shareBitmap = BitmapFactory.decodeResource(MyWebViewOneActivity.this.getResources(), R.mipmap.logo1);
        mSharedDialog = new SharedDialog(this, mSharedDialogClick, false);
        mSharedDialog.showDialog();
    }

    @Override
    protected void onDestroy() {
        // clearCache(true) also removes the WebView's disk cache files, not only the in-memory
        // cache.
        super.onDestroy();
        if (webView!=null){
            webView.clearCache(true);
        }
    }
}
