/*
 * Collects a six-character payment password twice in a bottom-anchored dialog and, once both
 * entries match, sends it with the stored user id to the server through APIManager. Cancelling
 * dismisses the dialog and finishes the PayMoneyActivity given through setActivity, so that
 * activity must be set before the back button is tapped. The dialog stays open on a validation
 * failure, a non-200 reply and a network error. It is dismissed only after a successful reply.
 */
package com.market.liwanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.market.liwanjia.manager.APIManager;
import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.pay.PayMoneyActivity;
import com.market.liwanjia.view.activity.myvip.PaySetBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class CustomPasswordDialog implements OnClickListener {
    private Context mContext;
    private Dialog mCustomDialog;
    private TextView btn_call, btn_return;
    private int mid;
    private PayMoneyActivity payMoneyActivity;
    private EditText et_password, et_password_confirm;

    public CustomPasswordDialog(Context context) {
        this.mContext = context;
        mCustomDialog = new Dialog(mContext, R.style.customs_dialog);
        mCustomDialog.setContentView(R.layout.dialog_pay_reset);
        Window window = mCustomDialog.getWindow();  // 得到当前窗体
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // The height is 0.62 of the display, so 1920 pixels give 1190 after truncation, while the
        // width stays at 0.75.
        p.height = (int) (d.getHeight() * 0.62);   //高度设置为屏幕的0.62
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        window.setAttributes(p);     //设置生效
        mCustomDialog.setCanceledOnTouchOutside(true);
        mCustomDialog.setCancelable(true);
        // Every key is consumed, back included, so the dialog leaves only by an outside touch or
        // its buttons.
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // 拦截所有按键事件
                return true;
            }
        });
        initView();
    }

    public void setAddressId(int mid) {
        this.mid = mid;
    }

    public void setActivity(PayMoneyActivity payMoneyActivity) {
        this.payMoneyActivity = payMoneyActivity;
    }

    public void initView() {
        btn_return = (TextView) mCustomDialog.findViewById(R.id.tx_resetBack);
        btn_call = (TextView) mCustomDialog.findViewById(R.id.tx_resetOk);
        et_password = (EditText) mCustomDialog.findViewById(R.id.et_password_pay);
        et_password_confirm = (EditText) mCustomDialog.findViewById(R.id.et_password_pay_confirm);
        btn_return.setOnClickListener(this);
        btn_call.setOnClickListener(this);

    }

    public Dialog showDialog() {
        mCustomDialog.show();
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tx_resetBack:
                mCustomDialog.dismiss();
                payMoneyActivity.finish();
                break;
            case R.id.tx_resetOk:
                confirmPassword();
                break;
        }
    }

    /**
     * The checks run in order, length first and then equality, and the method returns after a
     * toast at the first one that fails.
     */
    public void confirmPassword() {
        String mPassword = et_password.getText().toString();
        String mPassword_confirm = et_password_confirm.getText().toString();
        // This counts characters, not digits: "12345" fails here, while any six characters pass on
        // to the equality check.
        if(mPassword.length()!=6){
            ToastUtils.showLong("请设置6位密码");
            return;
        }
        if(!mPassword.equals(mPassword_confirm)){
            ToastUtils.showLong("请确认密码一致");
            return;
        }
        PaySetBean passwordBack = new PaySetBean();
        passwordBack.setPawd(mPassword);
        // Both fields carry the same value by this point, since equality was checked above.
        passwordBack.setSurePawd(mPassword_confirm);
        passwordBack.setUserid(SPUtils.getInstance().getInt("USER_ID"));
        APIManager.getApiManagerInstance().setPayPassword(new Observer<PaySetBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(PaySetBean paySetBean) {
                // Comparing from Integer.valueOf(200) means a null code counts as a failure
                // instead of throwing, and the server's own message is shown.
                if (!Integer.valueOf(200).equals(paySetBean.getCode())) {
                    ToastUtils.showLong(paySetBean.getMsg());
                    return;
                }
                ToastUtils.showLong("设置密码成功");
                // Only a successful reply dismisses the dialog.
                mCustomDialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                // The dialog is left open with its text, so the user can tap confirm again.
                ToastUtils.showLong("设置密码失败");
            }

            @Override
            public void onComplete() {

            }
        },passwordBack);
    }
}
