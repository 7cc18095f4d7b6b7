/*
 * Signs up a new user with phone, SMS code, password and an optional inviter phone, then logs in
 * with the same phone and password. Both the code button and the register button first call
 * isVirifyPhone with a type string. That server check stops on an already-registered number;
 * otherwise type "1" continues to sendVerifyCode and "2" to submitRegister. Registering requires
 * the agreement image to be ticked, and that state is kept as a Boolean tag. After a code-200
 * registration, loginFopassword stores the session and finishes the host activity.
 */
package com.market.liwanjia.view.activity.login;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.BaseAPI;
import com.market.liwanjia.config.PublicMethod;
import com.market.liwanjia.event.LoginEvent;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.utils.CountDownTimerUtils;
import com.market.liwanjia.utils.PhoneNumberUtils;
import com.market.liwanjia.view.BaseFragment;
import com.market.liwanjia.view.activity.login.entry.GetCode;
import com.market.liwanjia.view.activity.login.entry.LoginBean;
import com.market.liwanjia.view.activity.login.entry.Loginentry;
import com.market.liwanjia.webview.MyWebViewOneActivity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.ResourceObserver;

import org.greenrobot.eventbus.EventBus;

public class RegisterFragment extends BaseFragment {
    @BindView(R.id.tx_getcode)
    TextView mTextView;
    @BindView(com.qd.testcodeobfuscation.R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.is_show)
    CheckBox checkBox;
    @BindView(com.qd.testcodeobfuscation.R.id.et_password)
    EditText et_password;
    @BindView(com.qd.testcodeobfuscation.R.id.et_code)
    EditText et_code;
    @BindView(R.id.tx_regist)
    TextView tx_regist;
    /**
     * Agreement tick box. Its tag holds a Boolean that changeCheckBox flips and registButton
     * reads, so the tag must be set before the first tap.
     */
    @BindView(R.id.iv_zc_checkBox)
    ImageView checkBoxIv;
    @BindView(com.qd.testcodeobfuscation.R.id.et_phone_invated)
    EditText et_phone_invated;
    @BindView(R.id.text_agree)
    TextView txt;
    /**
     * Trimmed phone written by getTextCode and registButton, then read by isVirifyPhone and
     * sendVerifyCode.
     */
    private String phone_number;
    /**
     * Created in onViewCreated. The request callbacks dismiss it, so they rely on it already
     * existing.
     */
    private ProgressDialog dialog;
    @Override
    protected int initLayout() {
        return R.layout.register_fragment_layout;
    }
    @Override
    protected void initData() {
        // Only the password toggle is set here. The dialog and the agreement text are set up in
        // onViewCreated.
        setPasswordShow();
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
  initDialogAndAgreement();
    }
    public void initDialogAndAgreement(){
     dialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        checkBoxIv.setImageResource(R.drawable.checkbox_bg);
        // Starts unticked, with the false tag matching the empty checkbox image. registButton
        // unboxes this tag, so it has to be set here.
        checkBoxIv.setTag(false);
        txt.setText("同意示例商城");
        // The agreement line is built by appending pieces in order: a lead-in, the
        // service-agreement link, a joining word, the privacy-policy link and a closing phrase.
        SpannableString serSpanString = new SpannableString("《服务协议》");
        ClickableSpan span1 = new ClickableSpan() {

            @Override
            public void onClick(View widget) {//用户服务协议
                MyWebViewOneActivity.startActivity(getActivity(), "", BaseAPI.FW_XIEYI, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link style first, and the colour is then overridden to
                // blue.
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        };
        // The span covers the whole piece from 0 to its length. Exclusive bounds keep it from
        // spreading to text appended afterwards.
        serSpanString.setSpan(span1, 0, serSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//设置点击
        txt.append(serSpanString);

        SpannableString and = new SpannableString("和");
        txt.append(and);
        SpannableString yinSpanString = new SpannableString("《隐私政策》");
        ClickableSpan span2 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {//隐私政策
                MyWebViewOneActivity.startActivity(getActivity(), "", BaseAPI.YINSI, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.BLUE);
            }
        };
        yinSpanString.setSpan(span2, 0, yinSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        txt.append(yinSpanString);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        txt.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableString showString = new SpannableString("中的所有内容");
        txt.append(showString);
    }
    public void setPasswordShow(){
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The same reveal and mask toggle as the login form, applied to et_password.
                if(isChecked){
                    et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else {
                    et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });
    }
    @OnClick(R.id.tx_getcode)
    public void getTextCode() {
        // The number is trimmed before validation, so surrounding spaces do not fail the phone
        // check.
        phone_number = et_phone.getText().toString().trim();
        boolean canClick = PhoneNumberUtils.isChinaPhoneLegal(phone_number);
        if (canClick) {
            // Type "1" means a successful check continues to sending a code.
            isVirifyPhone("1");
        } else {
            ToastUtils.showLong("请输入正确手机号");
        }
    }
    @OnClick(R.id.iv_zc_checkBox)
    public void changeCheckBox(){
        // The tag is unboxed as a boolean. Each tap flips it and switches the image between the
        // ticked and unticked drawables.
        if(!(boolean)checkBoxIv.getTag()){
            checkBoxIv.setTag(true);
            checkBoxIv.setImageResource(R.mipmap.gouwuche);
        }else {
            checkBoxIv.setTag(false);
            checkBoxIv.setImageResource(R.drawable.checkbox_bg);
        }
    }

    public void isVirifyPhone(final String type){
        APIManager.getApiManagerInstance().verifyPhone(new Observer<Loginentry>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Loginentry loginentry) {
                // Every reply re-enables the register button and dismisses the dialog before the
                // result is read.
                tx_regist.setEnabled(true);
                tx_regist.setClickable(true);
                tx_regist.setFocusable(true);
                dialog.dismiss();
                // Code 1014 gets the already-registered toast and ends the flow. Any other code
                // continues according to type, and a type other than "1" or "2" does nothing
                // further.
                if (1014 == loginentry.getCode()) {
                    ToastUtils.showLong("用户手机号已注册");
                } else {
                    if("1".equals(type)){
                        sendVerifyCode();
                    }else if("2".equals(type)){
                        submitRegister();

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged, with no toast shown to the user.
                LogUtils.e("Throwable>register>" + e.toString());
            }

            @Override
            public void onComplete() {

            }
        },phone_number, type);
    }
    public void sendVerifyCode(){
        APIManager.getApiManagerInstance().getRegistCode(new Observer<GetCode>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(GetCode getCode) {
                tx_regist.setEnabled(true);
                tx_regist.setClickable(true);
                tx_regist.setFocusable(true);
                dialog.dismiss();
                if(200==getCode.getCode()){
                    Toast.makeText(getActivity(),"验证码已发送到您手机",Toast.LENGTH_SHORT).show();
                }else {
                    Toast.makeText(getActivity(),"系统错误码："+getCode.getMsg(),Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        },  phone_number);
        // As in the login form, the countdown starts when the request is issued, whatever the
        // reply.
        new CountDownTimerUtils(mTextView, 60000, 1000).start();
    }
    @OnClick(R.id.tx_regist)
    public void  registButton(){
      // The agreement check comes first: without the tick, no phone check or request happens.
      if((boolean) checkBoxIv.getTag()){
          phone_number = et_phone.getText().toString().trim();
          boolean canClick = PhoneNumberUtils.isChinaPhoneLegal(phone_number);
          if(canClick){
              // Type "2" makes a successful check continue into submitRegister.
              isVirifyPhone("2");
          }else {
              ToastUtils.showShort("请输入正确手机号");
          }
      }else {
          ToastUtils.showShort("需要您同意勾选示例商城服务协议和隐私政策！");
      }
    }
    public void submitRegister(){
        // The fields are read again here, and the phone is not trimmed, unlike the phone_number
        // used for the check.
        final String phone = et_phone.getText().toString();
        String code = et_code.getText().toString();
        final String password =et_password.getText().toString();
        String invitedPhone =et_phone_invated.getText().toString();
        dialog.setMessage("注册中，请稍后...");
        // The dialog can be dismissed with back or an outside tap. Both the dismiss and cancel
        // listeners re-enable tx_regist so the user can try again.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.show();
        // The register button is disabled while the request runs, which blocks a second
        // submission.
        tx_regist.setEnabled(false);
        tx_regist.setClickable(false);
        tx_regist.setFocusable(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                tx_regist.setEnabled(true);
                tx_regist.setClickable(true);
                tx_regist.setFocusable(true);
            }
        });
        dialog .setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                tx_regist.setEnabled(true);
                tx_regist.setClickable(true);
                tx_regist.setFocusable(true);
            }
        });
        APIManager.getApiManagerInstance().sumitRegist(new ResourceObserver<GetCode>() {
            @Override
            public void onNext(GetCode getCode) {
                // A reply re-enables the button and dismisses the dialog before the code is
                // checked.
                tx_regist.setEnabled(true);
                tx_regist.setClickable(true);
                tx_regist.setFocusable(true);
                dialog.dismiss();
                // On code 200 the user is logged in with the phone and password just registered.
                // Any other code shows the server message when there is one.
                if(200==getCode.getCode()){
                    loginFopassword(phone,password);
                }else {
                    if(getCode.getCode()!=200&&!TextUtils.isEmpty(getCode.getMsg())){
                        ToastUtils.showShort(getCode.getMsg());
                    }
                    Logs.e("接口返回错误数据！");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Dismissing runs the dismiss listener, which re-enables the register button.
                dialog.dismiss();
                ToastUtils.showShort("服务器访问失败！");
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        },phone,code,password,invitedPhone,1);
    }
    public void loginFopassword(final String phone, String password){
        LoginBean loginBean = new LoginBean();
        loginBean.setName(phone);
        loginBean.setPassword(password);
        loginBean.setAppId(1);
        APIManager.getApiManagerInstance().appLogin(new ResourceObserver<Loginentry>() {
            @Override
            public void onNext(Loginentry loginentry) {
                // Only code 200 logs in. Any other code is reported as a wrong account or
                // password.
                if(200==loginentry.getCode()){
                    ToastUtils.showLong("登录成功");
                    // On success the phone is stored under USER_PHONE, the reply goes to
                    // PublicMethod.addLoginInfo and LoginEvent(1) is posted, the same steps as the
                    // login form.
                    SPStaticUtils.put("USER_PHONE", phone);
                    PublicMethod.addLoginInfo(loginentry);
                    // The host activity is then cast to LoginActivity and finished, so this
                    // fragment must be hosted by that activity.
                    EventBus.getDefault().post(new LoginEvent(1));
                    ((LoginActivity)getActivity()).finish();

                }else {
                    ToastUtils.showLong("账号或密码不正确");
                }
            }

            @Override
            public void onError(Throwable e) {
                // Login errors after a successful registration are only logged.
                e.printStackTrace();
                Logs.e(e);
            }

            @Override
            public void onComplete() {

            }
        },loginBean);
    }
}
