/*
 * Shows a bottom-anchored dialog with a service phone number and, on confirm, dials it directly
 * with ACTION_CALL. The number comes from setNumber and falls back to a fixed number when unset.
 * It must be set before showDialog, because that is where it is written into the text view and
 * stored for callPhone. An optional CallPhoneListener learns which of the two buttons was chosen,
 * after the dialog has closed.
 */
package com.market.liwanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.StringUtils;
import com.market.liwanjia.newliwanjia.R;

public class CustomServerDialog implements OnClickListener {
    private Context mContext;
    private Dialog mCustomDialog;
    private AppCompatTextView btn_call, btn_return;
    private AppCompatTextView tv_content_service;
    private CallPhoneListener listener;
    private String number;

    public interface CallPhoneListener {
        void clickCallPhoneDetermine();

        void clickCallPhoneBack();
    }

    public CustomServerDialog(Context context) {
        this.mContext = context;
        mCustomDialog = new Dialog(mContext, R.style.customs_dialog);
        mCustomDialog.setContentView(R.layout.dialog_layout);
        Window window = mCustomDialog.getWindow();  // 得到当前窗体
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        window.setAttributes(p);     //设置生效
        mCustomDialog.setCanceledOnTouchOutside(true);
        // Consuming every key, back included, leaves only an outside touch or the two buttons to
        // close the dialog.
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

    public void addClickListener(CallPhoneListener listener) {
        this.listener = listener;
    }

    /**
     * @description 初始化dialog View
     */
    public void initView() {
        btn_return = (AppCompatTextView) mCustomDialog.findViewById(R.id.btn_return);
        btn_call = (AppCompatTextView) mCustomDialog.findViewById(R.id.btn_call);
        tv_content_service = (AppCompatTextView) mCustomDialog.findViewById(R.id.tv_content_service);
        btn_return.setOnClickListener(this);
        btn_call.setOnClickListener(this);
    }

    public Dialog showDialog() {
        // StringUtils.isEmpty catches null and "", but a string of spaces passes through and is
        // dialed as given.
        if (StringUtils.isEmpty(number)) {
            // Writing the fallback into the field keeps the shown number and the dialed number the
            // same.
            number = "400-000-0000";
        }
        tv_content_service.setText(number);
        mCustomDialog.show();
        return mCustomDialog;
    }

    /**
     * @Description: 点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The order is dismiss, dial, then notify, so the listener hears of the choice after
            // the dial intent has been sent.
            case R.id.btn_call:
                mCustomDialog.dismiss();
                callPhone(number);
                if (listener!=null){
                    listener.clickCallPhoneDetermine();
                }
                break;
            case R.id.btn_return:
                mCustomDialog.dismiss();
                if (listener!=null){
                    listener.clickCallPhoneBack();
                }
                break;
        }
    }

    /**
     * ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission
     * granted at run time; without it startActivity throws a SecurityException.
     */
    public void callPhone(String phone) {     //调用电话
        //用intent启动拨打电话
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phone));
        mContext.startActivity(intent);
    }


    /**
     * Takes effect at the next showDialog. A dialog already showing keeps its text, though a later
     * confirm dials the new value.
     */
    public void setNumber(String number) {
        this.number = number;

    }
}
