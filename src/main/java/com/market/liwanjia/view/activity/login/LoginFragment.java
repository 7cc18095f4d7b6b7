/*
 * Lets a user sign in with either phone and password or phone and an SMS code, and the
 * tx_password_code checkbox switches between the two forms. A login tap reads the fields, posts
 * LoginLoadingEvent(true) on EventBus and sends one of two requests through APIManager. Each reply
 * and each error posts LoginLoadingEvent(false), so the loading state is closed on both paths. On
 * code 200 the phone is saved under USER_PHONE, PublicMethod.addLoginInfo receives the reply,
 * LoginEvent(1) is posted and the host activity is finished. The code button checks the phone,
 * stores it in phone_number for sendVerifyCode and starts a countdown on itself.
 */
package com.market.liwanjia.view.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.event.LoginLoadingEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.CountDownTimerUtils;
import com.market.liwanjia.utils.FastClickUtils;
import com.market.liwanjia.utils.PhoneNumberUtils;
import com.market.liwanjia.view.BaseFragment;
import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.market.liwanjia.view.activity.login.entry.LoginBean;
import com.market.liwanjia.view.activity.login.entry.LoginCodeBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import org.greenrobot.eventbus.EventBus;

public class LoginFragment extends BaseFragment {
    @BindView(R.id.rv_password)
    RelativeLayout rv_password;
    @BindView(R.id.rv_code_layout)
    RelativeLayout rv_code_layout;
    /**
     * Checked means code login. showPasswordOrCode swaps the layouts when it changes, and
     * LoginButton reads the same state to choose the request.
     */
    @BindView(R.id.tx_password_code)
    CheckBox tx_password_code;
    @BindView(R.id.tx_getcode)
    TextView mTextView;
    @BindView(R.id.tx_phone)
    TextView et_phone;
    /**
     * Visibility toggle for the password field, wired in setPasswordShow.
     */
    @BindView(R.id.is_show)
    CheckBox checkBox;
    @BindView(com.qd.testcodeobfuscation.R.id.et_password)
    EditText editText;
    @BindView(com.qd.testcodeobfuscation.R.id.et_code)
    EditText et_code;
    /**
     * Phone captured by getTextCode and read later by sendVerifyCode. It is stored untrimmed.
     */
    private String phone_number;
    @Override
    protected int initLayout() {
        return R.layout.login_fragment_layout;
    }
    @Override
    protected void initData() {
        // The listeners go on before masking is set. The explicit PasswordTransformationMethod
        // makes the field start hidden, because the toggle listener only fires on a change.
        setPasswordShow();
        showPasswordOrCode();
        editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        getArguments();
    }
    public void setPasswordShow(){
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows the password as plain text by swapping the transformation method,
                // and unchecked masks it again.
                if(isChecked){
                    editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
    @OnClick(R.id.tx_login)
    public void LoginButton(){
        // When isNotFastClick returns false the tap is dropped before the loading event is posted,
        // so no unmatched LoginLoadingEvent(true) is sent.
        if(!FastClickUtils.isNotFastClick()){
           return ;
        }
        // Loading is announced before the fields are read. The onNext and onError of both login
        // requests post the matching false event.
        EventBus.getDefault().post(new LoginLoadingEvent(true));
        String phone =  et_phone.getText().toString();
        String code = et_code.getText().toString();
        String password =editText.getText().toString();
        // Both the code and the password are read whatever the mode, but only the one that matches
        // the checkbox is sent. Neither is checked for empty input here.
        if(tx_password_code.isChecked()){
            loginForCode(phone,code);
        }else {
            loginFopassword(phone,password);
        }
    }
    public void loginForCode(final String phone, String code){
        final LoginCodeBean loginCodeBean = new LoginCodeBean();
        loginCodeBean.setPhoneNumber(phone);
        loginCodeBean.setVerifyCode(code);
        // The code request uses app id 1, the same value as the password request.
        loginCodeBean.setAppId(1);
        APIManager.getApiManagerInstance().getLoginCodeTologin(new ResourceObserver<Loginentry>() {
            @Override
            public void onNext(Loginentry loginentry) {

                // The loading state is closed before the result code is examined, so it also
                // closes on failure replies.
                EventBus.getDefault().post(new LoginLoadingEvent(false));
                // Only code 200 counts as success. A null reply or any other code goes to the else
                // branch.
                if(loginentry!=null&&200==loginentry.getCode()){
                    ToastUtils.showLong("登录成功");
                    SPStaticUtils.put("USER_PHONE", phone);
                    PublicMethod.addLoginInfo(loginentry);
                    EventBus.getDefault().post(new LoginEvent(1));
                    // The reply can arrive after the fragment has left its activity, so finishing
                    // is skipped when getActivity() returns null.
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }else {
                    // The server message is shown only when it is present, but the log line runs
                    // on every failure.
                    if(loginentry !=null&&!TextUtils.isEmpty(loginentry.getMsg())){
                        ToastUtils.showShort(loginentry.getMsg());
                    }
                    Logs.e("登录接口数据返回有误！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or parsing errors also close the loading state and show a generic
                // server-failure toast.
                EventBus.getDefault().post(new LoginLoadingEvent(false));
                ToastUtils.showShort("服务器访问失败！");
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        },loginCodeBean);

    }
    public void loginFopassword(final String phone, String password){
        LoginBean loginBean = new LoginBean();
        // The phone number goes into the name field of the password request.
        loginBean.setName(phone);
        loginBean.setPassword(password);
        loginBean.setAppId(1);
        APIManager.getApiManagerInstance().appLogin(new ResourceObserver<Loginentry>() {
            @Override
            public void onNext(Loginentry loginentry) {
                EventBus.getDefault().post(new LoginLoadingEvent(false));
                if(loginentry!=null&&200==loginentry.getCode()){
                    ToastUtils.showLong("登录成功");
                    SPStaticUtils.put("USER_PHONE", phone);
                    PublicMethod.addLoginInfo(loginentry);
                    EventBus.getDefault().post(new LoginEvent(1));
                    if(getActivity()!=null){
                        getActivity().finish();
                    }
                }else {
                    if(loginentry !=null&&!TextUtils.isEmpty(loginentry.getMsg())){
                        ToastUtils.showShort(loginentry.getMsg());
                    }
                    Logs.e("登录接口数据返回有误！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // On this path an error closes the loading state and is logged without a toast.
                EventBus.getDefault().post(new LoginLoadingEvent(false));
                Logs.e(e);
                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        },loginBean);
    }
    @OnClick(R.id.tx_getcode)
    public void getTextCode(){
        // The raw, untrimmed text is stored in the shared field because sendVerifyCode reads
        // phone_number instead of taking a parameter.
        phone_number = et_phone.getText().toString();
        // The request is sent only when PhoneNumberUtils accepts the number. Otherwise a toast
        // asks for a valid phone and no countdown starts.
        boolean canClick = PhoneNumberUtils.isChinaPhoneLegal(phone_number);
        if(canClick){
            sendVerifyCode();
        }else {
            ToastUtils.showLong("请输入正确手机号");
        }
    }
    public void sendVerifyCode(){
       APIManager.getApiManagerInstance().getRegistCode(new Observer<GetCode>() {
           @Override
           public void onSubscribe(Disposable d) {

           }

           @Override
           public void onNext(GetCode getCode) {
               // Code 200 confirms the send. Any other code shows the server message appended to
               // the error-code toast.
               if(200==getCode.getCode()){
                   ToastUtils.showLong("验证码已发送到您手机");
               }else {
                   ToastUtils.showLong("系统错误码："+getCode.getMsg());
               }
           }

           @Override
           public void onError(Throwable e) {
               ToastUtils.showLong("服务器异常");
           }

           @Override
           public void onComplete() {

           }
       },  phone_number);
        // The countdown starts as soon as the request is issued, not in onNext, so it is started
        // whatever the reply.
        new CountDownTimerUtils(mTextView, 60000, 1000).start();
    }
    @OnClick(R.id.tv_forget)
    public void intentForGetActivity(){
        // Opens ForgetActivity on top of the current activity.
        startActivity(new Intent(getActivity(),ForgetActivity.class));
    }
    public void showPasswordOrCode(){
        tx_password_code.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked hides the password block, shows the code block and relabels the checkbox
                // to offer password login. Unchecked reverses all three.
                if(isChecked){
                    rv_password.setVisibility(View.GONE);
                    rv_code_layout.setVisibility(View.VISIBLE);
                    tx_password_code.setText("密码登录");
                }else {
                    rv_password.setVisibility(View.VISIBLE);
                    rv_code_layout.setVisibility(View.GONE);
                    tx_password_code.setText("验证码登录");
                }
                LogUtils.e("onCheckedChanged>>"+tx_password_code.isChecked());
            }
        });
    }

}
