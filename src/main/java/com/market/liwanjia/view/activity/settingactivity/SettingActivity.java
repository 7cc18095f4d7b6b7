/*
 * System settings screen: shows the masked phone number and app version, and offers password
 * change, update recheck, logout and, when a merchant id is set, an auto-print switch. Tapping
 * that switch first checks the user's token. successfulCheckToken then flips the printer state,
 * either starting the long connection directly or turning Bluetooth on and waiting for a
 * PrintfBlueStateEvent. BaseConfig.IS_START_LONG_CONNECT carries that pending request between
 * setLongBlueState and the event handler. The EventBus subscribers receive events only after
 * startAutoPrinter registers the activity, which happens only on the merchant branch.
 */
package com.market.liwanjia.view.activity.settingactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.bluetoothprinter.BluetoothPrinterMar;
import com.market.bluetoothprinter.bluetooth.entity.PrintfBlueStateEvent;
import com.market.bluetoothprinter.longconnect.entity.LongConnectEvent;
import com.market.liwanjia.common.home.presenter.request.HomePageRequest;
import com.market.liwanjia.common.home.presenter.request.callback.CheckTokenListener;
import com.market.liwanjia.config.BaseConfig;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.entry.UpdateEvent;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.AppActivityTaskManager;
import com.market.liwanjia.utils.VersonUtils;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.login.ForgetActivity;
import com.market.liwanjia.view.activity.login.LoginActivity;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 系统设置界面
 */
public class SettingActivity extends BaseActivity implements CheckTokenListener{
    @BindView(R.id.itemTitle)
    TextView textView;//手机号
    @BindView(R.id.number_version)
    TextView number;//版本号
    /**
     * Assigned only in startAutoPrinter. The click listener and the EventBus registration that
     * lead to its other uses are set up in that same method, so it is non-null whenever they run.
     */
    private BluetoothPrinterMar mBluetoothPrinterMar;
    @BindView(R.id.tv_blue_auto_print_name)
    TextView longBlueStateView;
    @BindView(R.id.sv_blue_auto_print_btn)
    SwitchView longBlueStateBtn;
    @BindView(R.id.rl_blue_print_set_layout)
    RelativeLayout longBlueLayout;
    @BindView(R.id.rl_login_out_loading)
    RelativeLayout loadingView;
    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_setting;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        loadingView.setVisibility(View.GONE);
        setTittle("系统设置");
        String phone = SPUtils.getInstance().getString("USER_PHONE");
        // Keeps the first three and last four of an 11-character number and masks the rest, e.g.
        // 12345678901 becomes 123****8901; a stored value shorter than 11 characters makes
        // substring throw.
        String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        textView.setText(maskedPhone);
        AppActivityTaskManager.getInstance().addActivity(this);
        number.setText(VersonUtils.VersionName(this));
        number.setVisibility(View.VISIBLE);
        showAutoPrinter();
    }

    private void showAutoPrinter() {
        // Without a merchant id, startAutoPrinter never runs, so neither the EventBus registration
        // nor the switch click listener exists.
        if(!TextUtils.isEmpty(BaseConfig.MERCHANT_ID)){
            longBlueLayout.setVisibility(View.VISIBLE);
            startAutoPrinter();
        }else{
            longBlueLayout.setVisibility(View.GONE);
        }
    }

    // 自动打印机
    private void startAutoPrinter() {
        //注册蓝牙状态
        EventBus.getDefault().register(this);
        mBluetoothPrinterMar = BluetoothPrinterMar.getInstance();
        // The switch starts on only when both the Bluetooth printer and the long connection are
        // already running; if either is down it shows off.
        if (mBluetoothPrinterMar.isStartBluetoothPrinter(SettingActivity.this) && mBluetoothPrinterMar.isStartLongConnect()) {
            longBlueStateBtn.setOpened(true);
            longBlueStateView.setText("自动打印已开启");
        } else {
            longBlueStateBtn.setOpened(false);
            longBlueStateView.setText("自动打印已关闭");
        }
        longBlueStateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingView.setVisibility(View.VISIBLE);
                Logs.i("onClick: "+longBlueStateBtn.isOpened());
                // The switch is not changed here; the result arrives through successfulCheckToken
                // or failCheckToken, and each of them hides the loading view.
                new HomePageRequest().checkUserToken(SettingActivity.this);
            }
        });
        longBlueStateBtn.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
            }
            @Override
            public void toggleToOff(SwitchView view) {
            }
        });
    }

    @Override
    public void successfulCheckToken() {
        loadingView.setVisibility(View.GONE);
        setLongBlueState();
    }

    @Override
    public void failCheckToken() {
        // On a failed token check the switch and printer state stay as they were.
        loadingView.setVisibility(View.GONE);
    }

    private void setLongBlueState() {
        // Reads the switch's current state, so an off switch means turn on and an on switch means
        // turn off.
        if(!longBlueStateBtn.isOpened()){
            if(mBluetoothPrinterMar.isStartBluetoothPrinter(this)){
                mBluetoothPrinterMar.startLongConnect(this,BaseConfig.MERCHANT_ID);
                longBlueStateBtn.setOpened(true);
                longBlueStateView.setText("自动打印已开启");
            }else{
                Logs.i("没有开启蓝牙，先开启蓝牙再开启长连接");
                // With Bluetooth off the long connection cannot start yet. This flag tells
                // printfBlueStateEvent to start it once the device reports a connection, and the
                // switch stays off until then.
                BaseConfig.IS_START_LONG_CONNECT = true;
                mBluetoothPrinterMar.startBluetoothPrinter(SettingActivity.this);
            }
        }else{
            // Turning off shuts Bluetooth, records the closed state, then stops the long
            // connection before showing the switch off.
            mBluetoothPrinterMar.closeBlue(this);
            mBluetoothPrinterMar.setCloseBlueState(this);
            mBluetoothPrinterMar.stopLongConnect(this);
            longBlueStateBtn.setOpened(false);
            longBlueStateView.setText("自动打印已关闭");
        }
    }

    /**
     * 修改密码
     */
    @OnClick(R.id.item_change_word)
    public void intentChange() {
        Intent intent = new Intent(this, ForgetActivity.class);
        // The password screen is reused here, with its title passed as an extra.
        intent.putExtra("title", "修改密码");
        startActivity(intent);
    }

    /**
     * 重新获取更新信息
     */
    @OnClick(R.id.item_layout_update)
    public void intentUpdate() {
        // Only posts the event; whatever subscribes to UpdateEvent does the actual check.
        EventBus.getDefault().post(new UpdateEvent());
    }

    /**
     * 退出登录
     */
    @OnClick(R.id.btn_login_out)
    public void loginOut() {
        loadingView.setVisibility(View.VISIBLE);
        APIManager.getApiManagerInstance().appLoginOut(new Observer<Loginentry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Loginentry loginentry) {
                loadingView.setVisibility(View.GONE);
                // A 200 code clears the stored login and closes this screen.
                if (loginentry != null && 200 == loginentry.getCode()) {
                    PublicMethod.clearLoginInfo();
                    finish();
                } else {
                    if(loginentry!=null) {
                        if (!TextUtils.isEmpty(loginentry.getMsg())) ToastUtils.showShort(loginentry.getMsg());
                    }
                    // Any other reply still clears the stored login, after showing the server
                    // message if there is one, and opens LoginActivity without finishing this
                    // activity.
                    PublicMethod.clearLoginInfo();
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }

            @Override
            public void onError(Throwable e) {
                // A network error keeps the login info, so the user can retry.
                loadingView.setVisibility(View.GONE);
                ToastUtils.showShort("退出登录失败，请重试！");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        }, SPUtils.getInstance().getString("USER_PHONE"));
    }

    /**
     * 蓝牙状态
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void printfBlueStateEvent(PrintfBlueStateEvent event) {
        if (event != null) {
            int state = event.getState();
            // 1：蓝牙设备连接成功
            if (state == 1) {
                Logs.v("蓝牙设备连接成功！");
                // The flag is cleared before starting, so later connection events do not restart
                // the long connection unless setLongBlueState sets it again.
                if (BaseConfig.IS_START_LONG_CONNECT) {
                    BaseConfig.IS_START_LONG_CONNECT = false;
                    Logs.v("准备开启长连接");
                    longBlueStateBtn.setOpened(true);
                    longBlueStateView.setText("自动打印已开启");
                    mBluetoothPrinterMar.startLongConnect(SettingActivity.this, BaseConfig.MERCHANT_ID);
                }
            }
        }
    }

    /**
     * 长连接蓝牙相关，状态为2时关闭自动打印
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void longConnectEvent(LongConnectEvent event){
        if(event!=null){
            int state = event.getState();
            // State 2 stops the long connection and shows the switch off; other states are
            // ignored.
            if(state==2){
                mBluetoothPrinterMar.stopLongConnect(SettingActivity.this);
                longBlueStateBtn.setOpened(false);
                longBlueStateView.setText("自动打印已关闭");
            }
        }
    }

    /**
     * 登录状态
     **/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(LoginEvent event) {
        if (event != null) {
            int state = event.getState();
            // 2：退出登录或登录失败
            if (state == 2) {
                Logs.i("退出登录，或登录失败！");
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown, so no event handler runs during or after
        // destruction.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
