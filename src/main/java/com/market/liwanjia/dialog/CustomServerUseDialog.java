/*
 * Shows a centered, near-full-screen dialog whose only control is an image that closes the dialog
 * and then ends the whole app process. Every key is consumed. Apart from that image, only a touch
 * outside the window dismisses it, and that path leaves the app running.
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
import android.widget.ImageView;

import com.market.liwanjia.newliwanjia.R;

public class CustomServerUseDialog implements OnClickListener {
    private Context mContext;
    private Dialog mCustomDialog;
    private ImageView image_eixt;

    public CustomServerUseDialog(Context context) {
        this.mContext = context;
        mCustomDialog = new Dialog(mContext, R.style.customs_dialog);
        mCustomDialog.setContentView(R.layout.fuwu_dialog);
        Window window = mCustomDialog.getWindow();  // 得到当前窗体
        window.setGravity(Gravity.CENTER);// 设置显示的位置
        WindowManager m = window.getWindowManager();
        Display d = m.getDefaultDisplay();  //获取屏幕宽、高用
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参值
        // A 1920 by 1080 display gives a window 1536 pixels high and 810 wide.
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        p.width = (int) (d.getWidth() * 0.75);    //宽度设置为屏幕的0.75
        window.setAttributes(p);     //设置生效
        mCustomDialog.setCanceledOnTouchOutside(true);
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

    public void initView() {
        // The exit image is the only view given a click handler; everything else in the layout
        // only displays.
        image_eixt = (ImageView) mCustomDialog.findViewById(R.id.image_eixt);
        image_eixt.setOnClickListener(this);
    }

    public Dialog showDialog() {
        mCustomDialog.show();
        return mCustomDialog;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_eixt:
                mCustomDialog.dismiss();
                // System.exit(0) stops the process at once, skipping lifecycle callbacks such as
                // onDestroy, so nothing in the app runs after this tap.
                System.exit(0);
                break;
        }
    }
}
