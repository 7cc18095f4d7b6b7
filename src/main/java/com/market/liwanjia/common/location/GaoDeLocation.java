/*
 * Drives the AMap location SDK through a lazily created singleton. startLocation builds and
 * configures a client on first use, and the SDK calls back onLocationChanged. A successful fix
 * goes to PublicMethod.addLocationData and then to the registered listener; otherwise the error
 * code is mapped to a message for the listener. After handling any result, including a null one,
 * the callback stops the client, so the next fix needs another startLocation call.
 * checkGaodeMapSHA1 separately computes the colon-separated SHA1 fingerprint of the app's signing
 * certificate.
 */
package com.market.liwanjia.common.location;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.MainApplication;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.util.Logs;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 在App中集成高德开放平台Android定位SDK
 */

public class GaoDeLocation implements AMapLocationListener {

    /**
     * Created lazily in getInstance. Because that method is synchronized, two threads cannot each
     * create their own instance.
     */
    private static GaoDeLocation mGaoDeLocation = null;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    /**
     * Single listener slot: addLocationListener replaces any earlier listener instead of adding
     * another.
     */
    private GaoDeLocationListener mListener;

    public static synchronized GaoDeLocation getInstance() {

        if (mGaoDeLocation == null) {
            mGaoDeLocation = new GaoDeLocation();
        }
        return mGaoDeLocation;
    }

    /**
     * 注册界面回调
     */
    public void addLocationListener(GaoDeLocationListener listener) {
        this.mListener = listener;
    }

    /**
     * 初始化定位
     */
    public void initLocation() {

        // 初始化client
        mLocationClient = new AMapLocationClient(MainApplication.getInstance());
        // 设置定位回调
        mLocationClient.setLocationListener(this);
        // 初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        // 设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000 * 3);

        // 单位为毫秒。设置单次定位的HTTP超时时间
        mLocationOption.setHttpTimeOut(30000);
        // 设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        // 设置是否只定位一次
        mLocationOption.setOnceLocation(false);

        // 设置是否开启缓存
        mLocationOption.setLocationCacheEnable(false);
        // 设置是否允许模拟定位
        mLocationOption.setMockEnable(false);

        // 给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
    }

    /**
     * 开启定位
     */
    public void startLocation() {
        // The client is created only on the first start; later starts reuse it with the options
        // set then. Those options include a 6000 ms interval (2000 * 3) and a 30000 ms HTTP
        // timeout, but onLocationChanged stops the client after each result.
        if (mLocationClient == null) {
            initLocation();
        }
        // 启动定位
        mLocationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Does nothing before the first start, when no client exists yet.
        if (mLocationClient == null) {
            return;
        }
        // 停止定位
        mLocationClient.stopLocation();
    }

    /**
     * 定位回调
     * 在定位结束后，会在此方法中返回一个AMapLocation类对象.
     * 可以根据错误码来确定定位状态，辅助排查错误原因.
     *
     * @param pLocation 定位结果
     */
    @Override
    public void onLocationChanged(AMapLocation pLocation) {

        if (pLocation != null) {
            // Success needs the SDK success code plus a non-empty address, adCode and cityCode. A
            // success code with an empty address falls to the else branch and reports the default
            // tip.
            if (pLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS && !TextUtils.isEmpty(pLocation.getAddress()) && !TextUtils.isEmpty(pLocation.getAdCode()) && !TextUtils.isEmpty(pLocation.getCityCode())) {
                // 定位成功回调信息
                Logs.d("LOG_LOCATION_TAG", "定位成功，具体定位信息为：" + pLocation);
                String adCode = pLocation.getAdCode();
                String cityCode = pLocation.getCityCode();
                String address = pLocation.getAddress(); //定位地址
                Logs.i("城市名称：" + pLocation.getCity() + ",区名称：" + pLocation.getDistrict() + ",街道名称：" + pLocation.getStreet());
                // Latitude and longitude are turned into strings and passed on with the district,
                // city and province names. This happens before the listener is told.
                PublicMethod.addLocationData(adCode, cityCode, address, String.valueOf(pLocation.getLatitude()), String.valueOf(pLocation.getLongitude()),pLocation.getDistrict(),pLocation.getCity(),pLocation.getProvince());
                if (mListener != null) {
                    mListener.successfullLocationListener(pLocation);
                }
            } else {
                // 显示错误信息
                String errText = "\n AmapError:" + "定位失败" + "\n ErrCode:" + pLocation.getErrorCode() + "\n errInfo:" + pLocation.getErrorInfo();
                // The tip text is worked out only when a listener is registered; the error log
                // line below runs either way.
                if (mListener != null) {
                    int errorCode = pLocation.getErrorCode();
                    String errorTips = "定位失败";
                    // 根据错误码相应的提示文字
                    switch (errorCode) {
                        case AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION:
                            errorTips = "定位失败请开启定位权限";
                            break;
                        case AMapLocation.ERROR_CODE_FAILURE_NOENOUGHSATELLITES:
                            errorTips = "当前 GPS 状态差";
                            break;
                        case AMapLocation.ERROR_CODE_FAILURE_CONNECTION:
                            errorTips = "当前网络不稳定";
                            break;

                        case AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP:
                            errorTips = "GPS当前不可用";
                            break;
                        // Any other code keeps the generic failure text. This includes the success
                        // code when a required field was empty.
                        default:
                            break;
                    }
                    mListener.failLocationListener(errorTips);
                }
                Logs.e("LOG_LOCATION_TAG", errText);
            }
        } else {

            // A null result is reported to the listener and logged, then still falls through to
            // stopping the client.
            if (mListener != null) {
                mListener.failLocationListener("location is null.");
            }
            Logs.e("LOG_LOCATION_TAG", "location is null.");
        }
        // 停止定位
        getInstance().stopLocation();
    }

    /**
     * 检测SHA1
     *
     * @return 指定格式调用其 API 用的 KEYSHA1，手机指纹证书信息
     */
    public String checkGaodeMapSHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signature is hashed. A SHA1 digest is 20 bytes, so the result has 20
            // hex pairs and 19 colons, 59 characters in all.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                // Masking with 0xFF turns the signed byte into 0..255, e.g. byte -1 becomes 255
                // and prints as FF. A single hex digit gets a leading zero, so 10 becomes 0A.
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            // Each byte appends a trailing colon, so the last character is cut off below, e.g.
            // "0A:FF:" becomes "0A:FF".
            String result = hexString.toString();
            // 去掉末尾多余的“:”
            String messageSHA1 = result.substring(0, result.length() - 1);
            Logs.d("LOG_LOCATION_TAG", "" + messageSHA1);
            return messageSHA1;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Logs.e("LOG_LOCATION_TAG", e);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            Logs.e("LOG_LOCATION_TAG", e);
        }
        return null;
    }
}
