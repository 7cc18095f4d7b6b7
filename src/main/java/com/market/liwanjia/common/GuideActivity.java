/*
 * Shows a three-page swipeable intro made of fixed images and, when created, sends one install
 * report to the server. onCreate sets up the full-screen layout, binds the ViewPager through
 * ButterKnife, fills the adapter and then fires the report. The activity passes itself to
 * GuideAdapter and implements GulideInterface, whose onClickGulideItemCallback moves on to
 * MainActivity.
 */
package com.market.liwanjia.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.market.liwanjia.common.guide.GuideAdapter;
import com.market.liwanjia.common.guide.GulideInterface;
import com.market.liwanjia.entry.AppInstallInfo;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.util.SystemUtils;
import com.market.liwanjia.utils.StatusBarUtils;
import com.market.liwanjia.utils.VersonUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends Activity implements GulideInterface {

    @BindView(R.id.guide_viewpage)
    ViewPager guideViewPager;
    private GuideAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qd.testcodeobfuscation.R.layout.activity_guide);
        //沉浸式状态
        StatusBarUtils.setFullAndTranslucent(this);
        // Must run after setContentView, because guideViewPager is looked up in that layout and
        // initView uses it right away.
        ButterKnife.bind(this);
        initView();
        //上报安装数据
        reportedRata();
    }

    /**
     * init view
     */
    private void initView() {

        //缓存左右三页
        guideViewPager.setOffscreenPageLimit(3);
        mAdapter = new GuideAdapter(this);
        guideViewPager.setAdapter(mAdapter);
        // The data is set after the adapter is attached to the pager, so notifyDataSetChanged is
        // needed to make the pager pick up the three pages.
        mAdapter.setData(getList());
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Page order follows list order, so yindao_01 is the first page and yindao_03 the last.
     */
    private List<Integer> getList() {
        List<Integer> list = new ArrayList<>();
        list.add(R.mipmap.yindao_01);
        list.add(R.mipmap.yindao_02);
        list.add(R.mipmap.yindao_03);
        return list;
    }

    //click guidepage last enter main
    @Override
    public void onClickGulideItemCallback() {
        // finish() takes the guide off the back stack, so Back from MainActivity does not come
        // back here.
        startActivity(new Intent(GuideActivity.this, MainActivity.class));
        finish();
    }

    /**
     * 上报数据
     */
    private void reportedRata() {
        AppInstallInfo info = new AppInstallInfo();
        // The device id is read only when the phone permission check passes; otherwise an empty
        // string is sent in its place.
        String mac = PermissionMar.getInstance().isStartCallPhonePermission(this) ?
                SystemUtils.getIMEI() : "";
        info.setMacId(mac);
        // Example: brand X and model Y give the text "厂商:X 型号：Y".
        String model = "厂商:" + SystemUtils.getBrand() + " 型号：" + SystemUtils.getModel();
        info.setMobileType(model);
        info.setVersion(VersonUtils.VersionName(this));
        // The upload is fire-and-forget: all four Observer callbacks are empty, so neither success
        // nor failure changes anything on this screen.
        APIManager.getApiManagerInstance().addAppInstallInfo(new Observer<AppInstallInfo>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(AppInstallInfo appInstallInfo) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        }, info);

    }
}
