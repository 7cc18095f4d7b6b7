/*
 * Runs the startup permission checks and then sends the user to the guide on first launch, or
 * straight to MainActivity on later launches. The flow is a chain of callbacks. onStart and
 * onRequestPermissionsResult both run initCheckAppPermission. Its success calls
 * checkPermissionCallback, which runs checkInitAppPermission, and that success calls
 * CheckInitAppPermissionCallback and then intoApp.
 */
package com.market.liwanjia.common;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.market.liwanjia.permission.PermissionMar;
import com.market.liwanjia.permission.callback.CheckInitAppPermissionListener;
import com.market.liwanjia.permission.callback.PermissionListener;
import com.market.liwanjia.permission.contor.MyPermissionBean;
import com.market.liwanjia.permission.contor.PermissionBean;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.StatusBarUtils;
import com.qd.testcodeobfuscation.R;

import java.util.List;

public class WelcomeActivity extends AppCompatActivity implements PermissionListener, CheckInitAppPermissionListener {
    private PermissionMar mPermissionMar;
    private List<PermissionBean> mList;
    private MyPermissionBean mMyPermissionBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setBackgroundDrawable(null);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        //沉浸式状态
        StatusBarUtils.setFullAndTranslucent(this);

        //init permission and check
        mPermissionMar = PermissionMar.getInstance();
        // Both permission descriptions are built once here and reused for every check in onStart
        // and after each permission result.
        mList = mPermissionMar.initPermissionBean();
        mMyPermissionBean = mPermissionMar.initMyPermissionBean();
    }

    @Override
    protected void onStart() {
        super.onStart();

        // onStart runs each time the screen comes to the foreground, so the check repeats, for
        // example after the user returns from system settings.
        Logs.v("LOG_PERMISSION_TAG", "onStart");
        //check permission
        mPermissionMar.initCheckAppPermission(this, mList, this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logs.i("LOG_PERMISSION_TAG", "onRequestPermissionsResult");
        // Checks again after the user answers the system dialog, so the chain can move on to the
        // callbacks below.
        mPermissionMar.initCheckAppPermission(this, mList, this);
    }

    /**
     * 检查权限成功回掉
     */
    @Override
    public void checkPermissionCallback() {
        Logs.e("LOG_PERMISSION_TAG", "checkPermissionCallback");
        //check app permission
        mPermissionMar.checkInitAppPermission(this, mMyPermissionBean, this);
    }

    /**
     * 检查权限成功
     */
    @Override
    public void CheckInitAppPermissionCallback() {
        Logs.w("LOG_PERMISSION_TAG", "CheckInitAppPermissionCallback");
        //check permission all success
        intoApp();
    }

    /**
     * 判断是否应该进入引导页面还是进入主页面
     */
    private void intoApp() {
        // The flag defaults to false, so a fresh install shows the guide. It is written as true
        // before that launch, so later starts go to MainActivity.
        if (!SPUtils.getInstance().getBoolean("IS_FIRST_START_APP", false)) {
            SPUtils.getInstance().put("IS_FIRST_START_APP", true);
            //第一次进入应用
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            //非第一次进入应用
            startActivity(new Intent(this, MainActivity.class));
        }
        // Finishing takes the welcome screen off the back stack, so Back does not return to it.
        finish();
    }
}
