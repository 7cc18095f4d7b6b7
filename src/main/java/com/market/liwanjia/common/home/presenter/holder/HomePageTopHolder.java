/*
 * Drives the home page top bar: message badge, district text, search bar, address-change button,
 * message button and scan button, all handled by one click listener. Each click is gated on GPS
 * and then location permission. Tapping the address text starts a GaoDe location fix whose
 * callbacks restore the address text from the stored district. For a logged-in user with storage
 * and camera permission, the scan button opens a dialog; the chosen option is kept in
 * currentSYSClick, and onScanSuccess uses it to send the scanned content to a result page, scan
 * login or a search web view.
 */
package com.market.liwanjia.common.home.presenter.holder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bertsir.zbar.Qr.ScanResult;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.market.liwanjia.common.home.ScanAndLoginActivity;
import com.market.liwanjia.common.home.presenter.entity.SYSLoginBean;
import com.market.liwanjia.common.hplocation.CityChangeActivity;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.common.location.GaoDeLocationListener;
import com.market.liwanjia.common.search.SearchHotActivity;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.config.SYSListener;
import com.market.liwanjia.dialog.CustomSYSDialog;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.RusherHolder;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.message.HomeMessageActivity;

public class HomePageTopHolder implements RusherHolder<Integer>, View.OnClickListener, SYSListener, CustomSYSDialog.CustomSYSListener {
    private View mRootView;
    private Activity mActivity;

    private TextView redMsg, addressMsgTv, iconAddress;
    private RelativeLayout searchBtn, msgBtn;
    private LinearLayout editLocationBtn, locationAnim, sysBtn;
    /**
     * True while a location fix is running; set before startLocation and cleared in both
     * callbacks, so repeated taps on the address start no overlapping requests.
     */
    private boolean isLocation = false; //防止重复定位

    public HomePageTopHolder(Activity mActivity, ViewGroup parent) {
        this.mActivity = mActivity;

        mRootView = LayoutInflater.from(mActivity).inflate(R.layout.holder_fragment_new_homepage_top, parent, false);

        redMsg = mRootView.findViewById(R.id.tv_homepage_msg_red);
        searchBtn = mRootView.findViewById(R.id.rl_homepage_search);//搜索条
        msgBtn = mRootView.findViewById(R.id.rl_homepage_top_xx_layout);
        editLocationBtn = mRootView.findViewById(R.id.ll_homepage_edit);//更换地址
        addressMsgTv = mRootView.findViewById(R.id.tv_homepage_address_msg);
        iconAddress = mRootView.findViewById(R.id.tv_location_icon);
        locationAnim = mRootView.findViewById(R.id.ll_homepage_location_loading);//loading动画
        sysBtn = mRootView.findViewById(R.id.ll_homepage_sys);

        redMsg.setVisibility(View.GONE);
        locationAnim.setVisibility(View.GONE);
        addressMsgTv.setVisibility(View.VISIBLE);

        addressMsgTv.setOnClickListener(this);
        iconAddress.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
        msgBtn.setOnClickListener(this);
        editLocationBtn.setOnClickListener(this);
        sysBtn.setOnClickListener(this);

        // Shows the stored district if there is one, otherwise the location-failed text.
        setAddressMsg("定位失败");
    }

    @Override
    public View getView() {
        return mRootView;
    }

    @Override
    public void bindView(Integer count) {
        //信息消息红点
        if (count == 0) {
            redMsg.setVisibility(View.GONE);
        } else {
            redMsg.setVisibility(View.VISIBLE);
        }

        setAddressMsg("定位失败");
    }

    @Override
    public void onClick(View v) {
        // On the first missing permission it requests that permission and ends the tap, so the
        // user has to tap again once it is granted; GPS is checked before location.
        if (!PermissionMar.getInstance().isStartPermissionGps(mActivity)) {
            PermissionMar.getInstance().startGpsPermission(mActivity, null);
            return;
        }

        if (!PermissionMar.getInstance().isStartPermissionLocation(mActivity)) {
            PermissionMar.getInstance().statrtPermissionLocation(mActivity);
            return;
        }

        Intent intent;
        // The listener is set only on the six views handled below, so the default branch only
        // throws for a view registered elsewhere.
        switch (v.getId()) {
            case R.id.rl_homepage_search://搜索
                intent = new Intent(mActivity, SearchHotActivity.class);
                intent.putExtra("ENTRANCE", "1");//首页搜索
                mActivity.startActivity(intent);
                break;
            case R.id.tv_homepage_address_msg://地址
            case R.id.tv_location_icon:
                if (!isLocation) {
                    isLocation = true;
                    startLocation();
                }
                break;
            case R.id.ll_homepage_edit://编辑
                intent = new Intent(mActivity, CityChangeActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.ll_homepage_sys://扫一扫
                // Without a token the scan button opens login; otherwise storage and then camera
                // permission are requested one per tap before the dialog shows.
                if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))) {
                    intent = new Intent(mActivity, LoginActivity.class);
                    mActivity.startActivity(intent);
                } else {
                    if (!PermissionMar.getInstance().isStartStoragePermissions(mActivity)) {
                        PermissionMar.getInstance().startStoragePermissions(mActivity);
                        return;
                    }

                    if (!PermissionMar.getInstance().isStartCameraPermission(mActivity)) {
                        PermissionMar.getInstance().statrtPermissionCamera(mActivity);
                        return;
                    }

                    new CustomSYSDialog(mActivity, this).showDialog();
                }
                break;

            case R.id.rl_homepage_top_xx_layout:
                // The message button opens login or the message list depending on whether a user
                // token is stored.
                if (StringUtils.isEmpty(SPStaticUtils.getString("USER_TOKEN"))) {
                    intent = new Intent(mActivity, LoginActivity.class);
                } else {
                    intent = new Intent(mActivity, HomeMessageActivity.class);
                }
                mActivity.startActivity(intent);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + v.getId());
        }
    }

    /**
     * Shows the loading view, stops any running location, adds a fresh listener and restarts
     * location. On success the fallback text is empty, so the address stays blank unless a
     * district is stored. On failure the location data is reset through
     * PublicMethod.initLocationData and the error text s is shown when no district is stored.
     */
    private void startLocation() {
        isShowLocationAnim(true);
        GaoDeLocation.getInstance().stopLocation();
        GaoDeLocation.getInstance().addLocationListener(new GaoDeLocationListener() {
            @Override
            public void successfullLocationListener(AMapLocation aMapLocation) {
                Logs.d("定位成功");
                setAddressMsg("");
                isShowLocationAnim(false);
                isLocation = false;
            }

            @Override
            public void failLocationListener(String s) {
                Logs.d("定位失败：" + s);
                PublicMethod.initLocationData();
                setAddressMsg(s);
                isShowLocationAnim(false);
                isLocation = false;
            }
        });

        GaoDeLocation.getInstance().startLocation();
    }

    /**
     * Re-reads the stored district, with the location-failed text as fallback.
     */
    public void changeAddress() {
        setAddressMsg("定位失败");
    }

    /**
     * The stored LOCATION_DISTRICT always wins; des is shown only when it is empty. For example,
     * with district "A" stored, setAddressMsg("x") shows "A".
     */
    private void setAddressMsg(String des) {
        String address = SPUtils.getInstance().getString("LOCATION_DISTRICT");
        if (!TextUtils.isEmpty(address)) {
            addressMsgTv.setText(address);
        } else {
            addressMsgTv.setText(des);
        }
    }

    /**
     * Keeps exactly one of the loading view and the address text visible.
     */
    private void isShowLocationAnim(boolean isShow) {
        if (isShow) {
            locationAnim.setVisibility(View.VISIBLE);
            addressMsgTv.setVisibility(View.GONE);
        } else {
            locationAnim.setVisibility(View.GONE);
            addressMsgTv.setVisibility(View.VISIBLE);
        }
    }


    /***************************************扫一扫*********************************************************************/
    private int currentSYSClick = 0; //当前选择状态

    /**
     * 扫一扫对话框的选择回调，只有 1、2、3 为有效选项
     *
     * @param currentSYSClick 选择的选项
     */
    @Override
    public void clickCustomSYSDialogCallback(int currentSYSClick) {
        // Stored before the scanner starts so that barCode, called later from onScanSuccess, knows
        // which action was picked; this holder is passed as the scan listener.
        this.currentSYSClick = currentSYSClick;
        // Any other value only logs, and no scanner is opened.
        if (currentSYSClick == 1 || currentSYSClick == 2 || currentSYSClick == 3) {
            PublicMethod.startSM(mActivity, this);
        } else {
            Logs.e("Error：Should not appear error, please check.");
        }
    }

    @Override
    public void onScanSuccess(ScanResult result) {
        // A null result or empty content gives a toast and nothing is dispatched.
        if (result == null || TextUtils.isEmpty(result.getContent())) {
            ToastUtils.showShort("识别异常");
        } else {
            Logs.e("type:" + result.type + "---Content:" + result.getContent());
            barCode(result.getContent());
        }
    }

    private void barCode(String codeContent) {
        // 1 opens the result handler, 2 tries scan login and 3 opens the search web view with
        // entrance "4"; no other value reaches here, because the scanner only starts for 1 to 3.
        switch (currentSYSClick) {
            case 1:
                PublicMethod.intentResult(mActivity, codeContent);
                break;
            case 2://扫码登录
                sysLogin(codeContent);
                break;
            case 3:
                PublicMethod.toSearchWebView(mActivity, "4", codeContent);
                break;
        }
    }

    /**
     * 扫码登录
     *
     * @param codeContent 扫码结果字符串
     */
    private void sysLogin(String codeContent) {
        try {
            // The content must be JSON for SYSLoginBean; malformed text throws and is caught below
            // with the same toast as a missing type.
            SYSLoginBean sysLoginBean = new Gson().fromJson(codeContent, SYSLoginBean.class);
            if (sysLoginBean == null || sysLoginBean.getType() == null) {
                ToastUtils.showShort("无效二维码！");
                return;
            }
            // Types 1 and 2 go to the scan-login screen with the uuid; any other type does nothing
            // and shows no message.
            switch (sysLoginBean.getType()) {//type 作为 SMDL_LY 传给扫码登录页，其他值不处理
                case 1:
                    Intent intent = new Intent(mActivity, ScanAndLoginActivity.class);
                    intent.putExtra("SMDL_LY", 1);
                    intent.putExtra("SMDL_UUID", sysLoginBean.getUuid()); //UUID
                    mActivity.startActivity(intent);
                    break;
                case 2:
                    intent = new Intent(mActivity, ScanAndLoginActivity.class);
                    intent.putExtra("SMDL_LY", 2);
                    intent.putExtra("SMDL_UUID", sysLoginBean.getUuid()); //UUID
                    mActivity.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logs.e(e);
            ToastUtils.showShort("无效二维码！");
        }
    }
    /*************************************扫一扫******************************************************************/
}
