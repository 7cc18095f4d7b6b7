/*
 * Runs the forgot-password flow. The screen takes a phone number and asks the API for a
 * verification code, then checks the code and opens ResetActivity with the phone number. The title
 * can be overridden through an intent extra. EventBus registration in initData is paired with
 * unregistration in onDestroy. A posted String "1" closes the screen, so other screens in the flow
 * can dismiss it.
 */
package com.market.liwanjia.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.utils.AppActivityTaskManager;
import com.market.liwanjia.utils.CountDownTimerUtils;
import com.market.liwanjia.utils.PhoneNumberUtils;
import com.market.liwanjia.view.activity.BaseActivity;
import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.qd.testcodeobfuscation.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForgetActivity extends BaseActivity {

    @BindView(com.market.liwanjia.newliwanjia.R.id.tv_forget_title)
    TextView textView;
    @BindView(com.market.liwanjia.newliwanjia.R.id.tx_getcode)
    TextView mTextView;
    @BindView(com.qd.testcodeobfuscation.R.id.et_phone)
    EditText et_phone;
    @BindView(com.qd.testcodeobfuscation.R.id.et_code)
    EditText et_code;

    private String phone_number;

    @Override
    protected int initLayoutId() {
        return com.qd.testcodeobfuscation.R.layout.activity_forget;
    }


    @Override
    protected void initData() {
         // If the "title" extra is missing or empty, the title from the layout stays in place.
         String title = getIntent().getStringExtra("title");
        if(!StringUtils.isEmpty(title)){
            textView.setText(title);
        }
        // Adds this activity to the shared task manager, so it can be found and closed together
        // with the other screens tracked there.
        AppActivityTaskManager.getInstance().addActivity(this);
        // Required for loginStateEvent to receive posts, and it must be matched by the unregister
        // call in onDestroy.
        EventBus.getDefault().register(this);
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    //获取验证码
    @OnClick(com.market.liwanjia.newliwanjia.R.id.tx_getcode)
    public void getTextCode(){
        // Kept in a field because sendVerifyCode sends phone_number, not the current text box
        // contents.
        phone_number = et_phone.getText().toString();
        // An invalid number shows a toast and sends nothing, and the countdown does not start.
        if(PhoneNumberUtils.isChinaPhoneLegal(phone_number)){
            sendVerifyCode();
        }else {
            ToastUtils.showLong("请输入正确手机号");
        }
    }

    public void sendVerifyCode(){
        // The Observer ignores subscription, errors and completion. A network failure therefore
        // shows nothing, and only onNext reports a result.
        APIManager.getApiManagerInstance().getRegistCode(new Observer<GetCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetCode getCode) {
                // 200 means the code was sent; any other code shows the server's message after the
                // error prefix.
                if(200 == getCode.getCode()){
                    ToastUtils.showShort("验证码已发送到您手机");

                }else {
                    ToastUtils.showShort("系统错误码："+getCode.getMsg());

                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },phone_number);

        // Starts right after the request is issued, without waiting for the reply. The values give
        // a 60,000 ms span with 1,000 ms steps (60 ticks) on the get-code text.
        CountDownTimerUtils countDownTimerUtils = new CountDownTimerUtils(mTextView, 60000, 1000);
        countDownTimerUtils.start();
    }

    @OnClick(com.market.liwanjia.newliwanjia.R.id.tx_next_button)
    public void nextButtonSubmit(){
        // Reads both boxes again on each tap instead of using phone_number, and does no local
        // format check before sending.
        String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        APIManager.getApiManagerInstance().verifyNextCode(new ResourceObserver<GetCode>() {
            @Override
            public void onNext(GetCode getCode) {
                // Only a 200 reply moves on; the phone number is passed on as the "phone" extra so
                // ResetActivity knows which account to reset.
                if(getCode.getCode() == 200){
                    Intent intent = new Intent(mContext, ResetActivity.class);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                }else {
                    ToastUtils.showLong(getCode.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },phone,code);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStateEvent(String event){
        // Any other string posted on the bus is ignored by this screen.
        if(event.equals("1")){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
