/*
 * Shows a centered three-button dialog and reports which button was tapped to a CustomSYSListener
 * as the number 1, 2 or 3. The window keeps its theme's size. No key listener is set, so the back
 * key cancels it as a plain Dialog would.
 */
package com.market.liwanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.market.liwanjia.newliwanjia.R;

public class CustomSYSDialog implements OnClickListener {
    private Context mContext;
    private Dialog mCustomDialog;
    private Button firstOptionBtn, loginBtn, searchBtn;
    private CustomSYSListener listener;

    public interface CustomSYSListener {
        /**
         * @param choice 被点击的按钮序号：1、2、3
         * @description 信息回调监听
         */
        void clickCustomSYSDialogCallback(int choice);
    }

    public CustomSYSDialog(Context context, CustomSYSListener listener) {
        this.mContext = context;
        this.listener = listener;
        mCustomDialog = new Dialog(mContext, R.style.customs_dialog);
        mCustomDialog.setContentView(R.layout.home_page_sys_dialog);
        mCustomDialog.getWindow().setGravity(Gravity.CENTER);// 设置显示的位置
        initView();
    }

    public void initView() {
        firstOptionBtn = mCustomDialog.findViewById(R.id.home_page_sys_dialog_logout);
        loginBtn = mCustomDialog.findViewById(R.id.home_page_sys_dialog_disconnect);
        searchBtn = mCustomDialog.findViewById(R.id.home_page_sys_dialog_user_search);
        firstOptionBtn.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        searchBtn.setOnClickListener(this);
    }

    public Dialog showDialog() {
        mCustomDialog.show();
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        // Each known button id maps to a fixed choice; taps on any other view fall through the
        // switch without effect.
        switch (v.getId()) {
            case R.id.home_page_sys_dialog_logout:
                clickDialog(1);
                break;
            case R.id.home_page_sys_dialog_disconnect:
                clickDialog(2);
                break;
            case R.id.home_page_sys_dialog_user_search:
                clickDialog(3);
                break;
        }
    }

    /**
     * The listener may be null. The dialog is dismissed after the callback either way, so the
     * callback runs while the dialog is still showing.
     */
    private void clickDialog(int choice) {
        if (listener != null) {
            listener.clickCustomSYSDialogCallback(choice);
        }
        mCustomDialog.dismiss();
    }
}
