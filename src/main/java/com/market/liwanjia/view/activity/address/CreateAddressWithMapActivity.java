/*
 * Lets the user choose how precisely the current location is described, from province down to the
 * detailed address. It first fills the fields from saved SPUtils values, then starts a
 * GaoDeLocation request whose listener overwrites them and redraws the page. The level field
 * drives both the highlighted button and the text that getSelectedAddress builds. The five level
 * buttons jump straight to a level, and the zoom buttons move one level at a time. On confirm, the
 * built text is saved under Meta.ADDRESS_LOCATION, and province, city and prefecture are returned
 * with BaseConfig.ADDRESS_RESULT_CODE.
 */
package com.market.liwanjia.view.activity.address;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.location.GaoDeLocation;
import com.market.liwanjia.common.location.GaoDeLocationListener;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.Meta;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.BaseActivity;

/**
 * 按定位选择所在地区：先显示已保存的定位，再用高德定位刷新。
 * 省/市/区县/镇街/村 五个按钮选择地址精确到哪一级，放大/缩小在这五级之间切换。
 * 确定后把地址文字存到 SP "ADDRESS_LOCATION"，并以 resultCode 200 返回 province、city、prefecture
 * （NewAddressActivity 的 requestCode 200，H5 页面的定位请求）。
 */
public class CreateAddressWithMapActivity extends BaseActivity {

    /**
     * The levels are ordered, so the >= checks in getSelectedAddress include every coarser part.
     */
    private static final int LEVEL_PROVINCE = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_COUNTRY = 3;
    private static final int LEVEL_XIANG = 4;
    private static final int LEVEL_CUN = 5;

    private TextView provinceTv;
    private TextView cityTv;
    private TextView countryTv;
    private TextView xiangTv;
    private TextView cunTv;
    private TextView locationTv;

    private String province;
    private String city;
    private String prefecture;
    private String street;
    private String address;
    private String lat;
    private String lng;
    //当前选择的级别，默认精确到详细地址
    private int level = LEVEL_CUN;
    /**
     * Status text shown under the address, such as the locating message or an error, and an empty
     * value hides it.
     */
    private String locationState = "";

    @Override
    protected int initLayoutId() {
        return R.layout.activity_create_address_with_map;
    }

    @Override
    protected void initData() {
        setTittle("选择所在地区");
        provinceTv = (TextView) findViewById(R.id.btn_province);
        cityTv = (TextView) findViewById(R.id.btn_city);
        countryTv = (TextView) findViewById(R.id.btn_country);
        xiangTv = (TextView) findViewById(R.id.btn_country_xiang);
        cunTv = (TextView) findViewById(R.id.btn_country_cun);
        locationTv = (TextView) findViewById(R.id.tv_map_location);
        findViewById(R.id.tv_map_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });

        // 先显示已保存的定位
        province = SPUtils.getInstance().getString(Meta.LOCATION_SHEN);
        city = SPUtils.getInstance().getString(Meta.LOCATION_CITY_NAME);
        prefecture = SPUtils.getInstance().getString(Meta.LOCATION_DISTRICT);
        address = SPUtils.getInstance().getString(Meta.ADDRESS_LOCATION);
        lat = SPUtils.getInstance().getString(Meta.LAT_LOCATION);
        lng = SPUtils.getInstance().getString(Meta.LNG_LOCATION);
        // No street is read from saved values, so the town button shows its hint until a fresh
        // location arrives.
        street = "";
        showRegion();

        startLocation();
    }

    /**
     * 高德定位：成功时 GaoDeLocation 已把结果存入 SP，这里刷新界面
     */
    private void startLocation() {
        locationState = "正在定位...";
        showRegion();
        // Stops any running request before registering the listener and starting again.
        GaoDeLocation.getInstance().stopLocation();
        GaoDeLocation.getInstance().addLocationListener(new GaoDeLocationListener() {
            @Override
            public void failLocationListener(String errorText) {
                // Callbacks that arrive after the page has started finishing are ignored.
                if (isFinishing()) return;
                Logs.e(Meta.LOG_LOCATION_TAG, "地图选点定位失败：" + errorText);
                locationState = errorText;
                showRegion();
            }

            @Override
            public void successfullLocationListener(AMapLocation pLocation) {
                if (isFinishing()) return;
                province = pLocation.getProvince();
                city = pLocation.getCity();
                prefecture = pLocation.getDistrict();
                street = pLocation.getStreet();
                address = pLocation.getAddress();
                // Coordinates are kept as strings, in the same form as the saved values read in
                // initData.
                lat = String.valueOf(pLocation.getLatitude());
                lng = String.valueOf(pLocation.getLongitude());
                locationState = "";
                showRegion();
            }
        });
        GaoDeLocation.getInstance().startLocation();
    }

    /**
     * 放大：地址精确一级
     */
    @OnClick(R.id.image_fangda)
    public void fangdaButton() {
        // Zooming in stops at LEVEL_CUN and zooming out stops at LEVEL_PROVINCE, so level stays
        // between 1 and 5.
        if (level < LEVEL_CUN) {
            level++;
            showRegion();
        }
    }

    /**
     * 缩小：地址粗略一级
     */
    @OnClick(R.id.image_suoxiao)
    public void suoxiaoButton() {
        if (level > LEVEL_PROVINCE) {
            level--;
            showRegion();
        }
    }

    @OnClick(R.id.btn_province)
    public void getProvince(View view) {
        level = LEVEL_PROVINCE;
        showRegion();
    }

    @OnClick(R.id.btn_city)
    public void getCity(View view) {
        level = LEVEL_CITY;
        showRegion();
    }

    @OnClick(R.id.btn_country)
    public void getCountry(View view) {
        level = LEVEL_COUNTRY;
        showRegion();
    }

    @OnClick(R.id.btn_country_xiang)
    public void getCountryXiang(View view) {
        level = LEVEL_XIANG;
        showRegion();
    }

    @OnClick(R.id.btn_country_cun)
    public void getCountryCun(View view) {
        level = LEVEL_CUN;
        showRegion();
    }

    /**
     * 刷新五级按钮和"地图"区域
     */
    private void showRegion() {
        setRegionText(provinceTv, province, "省", LEVEL_PROVINCE);
        setRegionText(cityTv, city, "市", LEVEL_CITY);
        setRegionText(countryTv, prefecture, "区/县", LEVEL_COUNTRY);
        setRegionText(xiangTv, street, "镇/街", LEVEL_XIANG);
        // When an address exists, the last button shows a fixed label instead of the address text.
        setRegionText(cunTv, TextUtils.isEmpty(address) ? "" : "详细地址", "村", LEVEL_CUN);

        StringBuilder text = new StringBuilder();
        String selected = getSelectedAddress();
        // The selected text is empty when every part needed for the chosen level is blank.
        text.append(TextUtils.isEmpty(selected) ? "暂无定位信息" : selected);
        if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
            text.append("\n经度：").append(lng).append("  纬度：").append(lat);
        }
        if (!TextUtils.isEmpty(locationState)) {
            text.append("\n").append(locationState);
        }
        locationTv.setText(text.toString());
    }

    private void setRegionText(TextView textView, String name, String hint, int itemLevel) {
        textView.setText(TextUtils.isEmpty(name) ? hint : name);
        // The button for the current level is orange and the others are dark grey.
        textView.setTextColor(itemLevel == level ? Color.parseColor("#F4A100") : Color.parseColor("#333333"));
    }

    /**
     * 按当前级别拼出的地址
     */
    private String getSelectedAddress() {
        // The full address is used only at the finest level. If it is empty, the parts up to
        // street are joined instead.
        if (level == LEVEL_CUN && !TextUtils.isEmpty(address)) {
            return address;
        }
        StringBuilder builder = new StringBuilder();
        append(builder, province);
        // City is skipped when it equals province. At level 3, 广东省, 广州市, 天河区 give 广东省广州市天河区, while
        // 北京市, 北京市, 朝阳区 give 北京市朝阳区.
        if (level >= LEVEL_CITY && !TextUtils.equals(city, province)) {
            append(builder, city);
        }
        if (level >= LEVEL_COUNTRY) {
            append(builder, prefecture);
        }
        if (level >= LEVEL_XIANG) {
            append(builder, street);
        }
        return builder.toString();
    }

    private void append(StringBuilder builder, String name) {
        if (!TextUtils.isEmpty(name)) {
            builder.append(name);
        }
    }

    /**
     * 确定：保存地址文字并返回省市区
     */
    private void confirm() {
        String selected = getSelectedAddress();
        // When no text could be built, nothing is saved or returned and the page stays open.
        if (TextUtils.isEmpty(selected)) {
            ToastUtils.showShort("请先定位当前位置！");
            return;
        }
        // Only the built text is stored here, and no other saved location value is written by this
        // method.
        SPUtils.getInstance().put(Meta.ADDRESS_LOCATION, selected);
        Intent intent = new Intent();
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("prefecture", prefecture);
        setResult(BaseConfig.ADDRESS_RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        GaoDeLocation.getInstance().stopLocation();
        // Stops the shared locator and passes it a null listener before the activity is torn down.
        GaoDeLocation.getInstance().addLocationListener(null);
        super.onDestroy();
    }
}
