/*
 * Lets the user change their location in two ways: tapping a label from their address history, or
 * stepping through province, city and county tabs, each hosting one fragment. onCreate seeds a
 * shared HistoryChangeCity from saved preferences, starts the history request and builds the tabs.
 * The request answers through historyCityRequest, which fills the labels. The same
 * HistoryChangeCity and the fragment list go to a fragment whenever it is refreshed: the province
 * tab in onStart, the city and county tabs when selected. A label tap saves that address through
 * PublicMethod and closes the screen.
 */
package com.market.liwanjia.common.hplocation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.MyBaseActivity;
import com.market.liwanjia.common.hplocation.fragments.CityFragment;
import com.market.liwanjia.common.hplocation.fragments.CountyFragment;
import com.market.liwanjia.common.hplocation.fragments.ProvinceFragment;
import com.market.liwanjia.common.hplocation.presenter.entity.HistoryChangeCity;
import com.market.liwanjia.common.hplocation.presenter.entity.ResponseCityChangeHistory;
import com.market.liwanjia.common.hplocation.presenter.entity.TabEntity;
import com.market.liwanjia.common.hplocation.request.CityChangeRequest;
import com.market.liwanjia.common.hplocation.request.callback.HistoryCityRequestListener;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.util.MyUIUtils;
import com.market.liwanjia.view.LabelsView;
import com.quavetia.tabnavigationlibrary.CommonTabLayout;
import com.quavetia.tabnavigationlibrary.listener.CustomTabEntity;
import com.quavetia.tabnavigationlibrary.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改位置
 */

public class CityChangeActivity extends MyBaseActivity implements View.OnClickListener, HistoryCityRequestListener, OnTabSelectListener {

    @BindView(R.id.title) TextView title;
    @BindView(R.id.image_back) ImageView backBtn;
    @BindView(R.id.ll_zjfw_layout) LinearLayout labViewLayout;
    @BindView(R.id.historyLabel) LabelsView labView;
    @BindView(R.id.tablayout) CommonTabLayout ctLayout;
    @BindView(R.id.tv_location_msg) TextView cityNameTV;
    @BindView(R.id.rl_loading_progress) RelativeLayout loadingLayout;


    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Placeholder titles for the three tabs, in the same order as the fragments added in
     * initBottom.
     */
    private String[] mTitles = {"请选择省/市","请选择市","请选择区/县"};
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * Current province, city and county selection, shared by reference with all three fragments.
     */
    private HistoryChangeCity historyMsg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound view fields are used right after this call, so they must already be bound by
        // this point.
        setContentView(R.layout.city_change_activity);
        // The history labels stay hidden until historyCityRequest gets a non-empty list with
        // result code 0.
        labViewLayout.setVisibility(View.GONE);

        title.setText("修改位置");
        // This must be filled before initBottom runs, because initBottom reads the stored province
        // for the first tab title.
        historyMsg = new HistoryChangeCity();
        historyMsg.setCityCode("0");
        historyMsg.setHistoryShen(SPUtils.getInstance().getString("LOCATION_SHEN"));
        historyMsg.setHistoryShi(SPUtils.getInstance().getString("LOCATION_CITY_NAME"));
        historyMsg.setHistoryXian(SPUtils.getInstance().getString("LOCATION_DISTRICT"));
        // The location line shows only the stored province, not the city or county.
        cityNameTV.setText(historyMsg.getHistoryShen());

        backBtn.setOnClickListener(this);
        initHistoryCity();

        initBottom();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs after onCreate, so mFragments already holds the province fragment at index
        // 0. The province list is refreshed each time the screen becomes visible, with false as
        // the flag; the other two tabs pass true.
        loadingLayout.setVisibility(View.GONE);
        ((ProvinceFragment)mFragments.get(0)).updateData(historyMsg,mFragments,false);
    }
    @Override
    public void onClick(View v) {
        // Only the back icon is registered with this listener.
        switch (v.getId()){
            case R.id.image_back://图标返回键
                finish();
                break;
        }
    }


    private void initHistoryCity(){
        new CityChangeRequest().getAddressRecordByUserId(this);

        //设置点击事件
        labView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // The cast holds because setLabels is given a list of ResultBean, which comes back
                // as each label's data.
                ResponseCityChangeHistory.ResultBean bean = (ResponseCityChangeHistory.ResultBean) data ;
                String code = bean.getArrayCode();
                String province = bean.getProvince();
                String city = bean.getCity();
                String district = bean.getCounty();
                // The array code is passed twice. The full address joins the names directly: "广东省"
                // + "深圳市" + "南山区" gives "广东省深圳市南山区".
                PublicMethod.addLocationData(code,
                                                    code,
                                                    province+city+district,
                        bean.getLat(),
                                                    bean.getLng(),
                        district,
                        city,
                        province);
                // Choosing a history entry ends the screen without going through the tabs.
                finish();
            }
        });
    }



    @Override
    public void historyCityRequest(int resultCode, List<ResponseCityChangeHistory.ResultBean> datas) {
        // Code 0 is the success path. With 0 and a null or empty list, the layout keeps its
        // current visibility, which is GONE from onCreate.
        switch (resultCode){
            case 0:
                if(datas != null && datas.size() > 0){
                    labViewLayout.setVisibility(View.VISIBLE);
                    labView.setLabels(datas, new LabelsView.LabelTextProvider<ResponseCityChangeHistory.ResultBean>() {
                        @Override
                        public CharSequence getLabelText(TextView label, int position, ResponseCityChangeHistory.ResultBean data) {
                            // Each label shows only the county name.
                            return data.getCounty();
                        }
                    });
                }
                break;
            default:
                labViewLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void initBottom() {
        for (int i = 0; i < mTitles.length; i++) {
            // The two zeros are passed as the tab's icon arguments.
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }

        // The order matters: onStart and onTabSelect cast by index (0 province, 1 city, 2 county),
        // so reordering these lines breaks those casts.
        mFragments.add(ProvinceFragment.getInstance(ctLayout));
        mFragments.add(CityFragment.getInstance(ctLayout));
        mFragments.add(CountyFragment.getInstance(ctLayout));

        ctLayout.setTabData(mTabEntities, this, R.id.contentContainer, mFragments);
        ctLayout.setCurrentTab(0);
        ctLayout.setOnTabSelectListener(this);

        // If a province is stored, the first tab shows its name in the highlight color instead of
        // the placeholder.
        if(!TextUtils.isEmpty(historyMsg.getHistoryShen()) ){
            ctLayout.getTitleView(0).setText(historyMsg.getHistoryShen());
            ctLayout.getTitleView(0).setTextColor(MyUIUtils.getColor(R.color.color_F4A100));
        }
    }

    @Override
    public void onTabSelect(int position) {
        Logs.i("省："+historyMsg.getHistoryShen()+"---"+position);
        Logs.i("市："+historyMsg.getHistoryShi()+"---"+position);
        Logs.i("县："+historyMsg.getHistoryXian()+"---"+position);

        switch (position) {
            // Tab 0 is not refreshed here; it is refreshed in onStart.
            case 0:
                break;
            case 1:
                ((CityFragment)mFragments.get(1)).updateData(historyMsg,mFragments,true);
                break;
            case 2:
                ((CountyFragment)mFragments.get(2)).updateData(historyMsg,mFragments,true);
                break;
        }
    }
    /**
     * Shows the loading overlay; onStart and closeLoading hide it again.
     */
    public void showLoading(){
        loadingLayout.setVisibility(View.VISIBLE);
    }
    public void closeLoading(){
        loadingLayout.setVisibility(View.GONE);
    }
    /**
     * Reselecting the current tab does not refresh its fragment.
     */
    @Override
    public void onTabReselect(int position) {}
}
