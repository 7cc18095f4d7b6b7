/*
 * Lets the user set a new password for the phone number passed in the launching intent under
 * "phone". initData reads that number and registers the activity with AppActivityTaskManager. A
 * tap on the confirm view runs passwordIsOk, which validates both entries and then calls
 * resetPassword to post them through APIManager. On a reply code of 200 the activity opens
 * LoginActivity, posts "1" on the default EventBus and finishes. Any other reply only toasts the
 * server message and logs.
 */
package com.market.liwanjia.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.AppActivityTaskManager;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.qd.testcodeobfuscation.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

public class ResetActivity extends BaseActivity {
    @BindView(R.id.et_password)
    EditText et_password;
    @BindView(R.id.et_password_confirm)
    EditText et_password_confirm;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

        // This is null if the launcher gave no extra, and it is passed unchanged to resetPassword.
        phone = getIntent().getStringExtra("phone");
        AppActivityTaskManager.getInstance().addActivity(this);
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_reset;
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.tx_resetOk)
    public void passwordIsOk() {
        String password_frist = et_password.getText().toString();
        String password_secend = et_password_confirm.getText().toString();
        // Rejects the entry when the first password has fewer than 6 characters or the two entries
        // differ. For example, "12345" fails, while "123456" typed twice passes.
        if (password_frist.length() < 6 || !password_frist.equals(password_secend)) {
            ToastUtils.showLong("错误：两次密码必须一致且长度大于6位");
            return;
        }
        resetPassword(phone, password_secend);
    }


    public void resetPassword(String number, String password) {

        APIManager.getApiManagerInstance().resetPassword(new Observer<GetCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetCode value) {
                // Only code 200 counts as success; a null value or any other code goes to the else
                // branch.
                if (value != null && 200 == value.getCode()) {
                    ToastUtils.showLong("密码重置成功");
                    Intent intent = new Intent(ResetActivity.this, LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // Posted after LoginActivity has been started and before this activity
                    // finishes.
                    EventBus.getDefault().post("1");

                    finish();

                } else {
                    // A toast appears only when the server supplied a message, but the log line is
                    // written for every failed reply.
                    if (value != null && !TextUtils.isEmpty(value.getMsg())) {
                        ToastUtils.showShort(value.getMsg());
                    }
                    Logs.e("接口返回错误数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing failures are only logged, and the user sees no toast.
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        }, number, password);

    }

}
