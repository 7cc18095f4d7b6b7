/*
 * Shows a bottom-anchored dialog that confirms removing one address and, on confirm, passes the
 * stored id to the AddressManagerActivity set through setActivity. The caller builds it, sets the
 * id and the activity, and then calls showDialog. The constructor wires both buttons through
 * initView. The confirm path deletes, dismisses and then asks the activity to refresh, in that
 * order.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.util.Logs;
import com.market.liwanjia.view.activity.address.AddressManagerActivity;

public class CustomAddressDialog implements OnClickListener {
    private Context mContext;
    private Dialog mCustomDialog;
    private AppCompatTextView btn_call, btn_return;
    private int mid;
    private AddressManagerActivity managerActivity;

    public CustomAddressDialog(Context context) {
        this.mContext = context;
        mCustomDialog = new Dialog(mContext, R.style.customs_dialog);
        mCustomDialog.setContentView(R.layout.dialog_layout_address_delete);
        Window window = mCustomDialog.getWindow();  // 得到当前窗体
        window.setGravity(Gravity.BOTTOM);// 设置显示在底部
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // The size is a share of the default display: a 1080x1920 screen gives 1152 pixels high
        // and 810 wide once the int cast truncates.
        p.height = (int) (d.getHeight() * 0.6);   //高度设置为屏幕的0.6
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        window.setAttributes(p);     //设置生效
        mCustomDialog.setCanceledOnTouchOutside(true);
        mCustomDialog.setCancelable(true);
        // Returning true for every key also consumes the back key, so despite setCancelable(true)
        // the dialog closes only by an outside touch or one of its buttons.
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

    public void setActivity( AddressManagerActivity managerActivity) {
        this.managerActivity = managerActivity;
    }

    public void initView() {
        btn_return = (AppCompatTextView) mCustomDialog.findViewById(R.id.btn_return);
        btn_call = (AppCompatTextView) mCustomDialog.findViewById(R.id.btn_call);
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
            // managerActivity must be set before this tap, and mid is 0 unless setAddressId ran
            // first.
            case R.id.btn_call:
                Logs.i("点击删除");
                //删除
                managerActivity.deleteAddress(mid);
                mCustomDialog.dismiss();
                managerActivity.notifyData();
                break;
            case R.id.btn_return:
                mCustomDialog.dismiss();
                break;
        }
    }

}
