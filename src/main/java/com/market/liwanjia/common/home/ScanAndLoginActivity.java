/*
 * Confirms a QR-code login for another device. The launching intent supplies a source code and a
 * uuid; the source code picks the image and texts, and the confirm button sends the uuid to
 * HomePageRequest. The result comes back through successSmdl or failSmdl, both of which hide the
 * loading overlay. Success closes the screen, while failure leaves it open so the user can try
 * again. Any source code other than 1 or 2 shows an error toast and closes the screen at once.
 */
package com.market.liwanjia.common.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.common.home.presenter.request.HomePageRequest;
import com.market.liwanjia.common.home.presenter.request.callback.SmdlRequestListener;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;

/**
 * 二维码扫码登录页面
 */
public class ScanAndLoginActivity extends AppCompatActivity implements SmdlRequestListener {

    private int smdlLy;
    private String uuid;
    @BindView(R.id.iv_smdl_img) ImageView iv;
    @BindView(R.id.tv_smdl_title) TextView title;
    @BindView(R.id.tv_sure_login_btn) TextView loginBtn;
    @BindView(R.id.rl_loading_layout) RelativeLayout loading;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.qd.testcodeobfuscation.R.layout.activity_scan_login);
        ButterKnife.bind(this);
        // Defaults to 0 when the extra is missing; 0 falls to the default branch, which closes the
        // activity.
        smdlLy = getIntent().getIntExtra("SMDL_LY",0);
        uuid = getIntent().getStringExtra("SMDL_UUID");
        // The loading overlay stays hidden until the confirm button is tapped.
        loading.setVisibility(View.GONE);
        Logs.i("smdlLy:"+smdlLy+",uuid:"+uuid);
        switch (smdlLy){
            case 1:
                iv.setImageResource(R.mipmap.smdl);
                title.setText("商户后台电脑端登录确认");
                loginBtn.setText("确认登录电脑端");
                break;
            case 2:
                iv.setImageResource(R.mipmap.smdl02);
                title.setText("收银机登录确认");
                loginBtn.setText("确认登录收银机");
                break;
            default:
                ToastUtils.showShort("扫码参数出错，请检查！");
                finish();
                break;
        }
    }

    @OnClick(R.id.tv_titlebar_left)
    public void leftBack(){
        finish();
    }

    @OnClick(R.id.tv_sure_login_btn)
    public void startLogin(){
        // Shown before the request is sent; both result callbacks hide it again.
        loading.setVisibility(View.VISIBLE);
        new HomePageRequest().loginByErCodeWithUserId(uuid,this);
    }
    @OnClick(R.id.tv_qx_login_btn)
    public void outLogin(){
        finish();
    }

    @Override
    public void successSmdl() {
        ToastUtils.showShort("扫码成功！");
        loading.setVisibility(View.GONE);
        finish();
    }

    @Override
    public void failSmdl() {
        // The screen stays open after a failure, so the confirm button can be tapped again with
        // the same uuid.
        ToastUtils.showShort("登录失败！");
        loading.setVisibility(View.GONE);
    }
}
