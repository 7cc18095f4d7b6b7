/*
 * Builds a full-width share sheet pinned to the bottom of the screen and routes taps on its share
 * options to a SharedDialogClick callback. All setup happens in the constructor, so showDialog and
 * dismiss are the only calls needed afterwards. A share tap does not close the dialog; the
 * callback's owner must call dismiss, while the cancel entry closes it by itself.
 */
package com.market.liwanjia.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.utils.FastClickUtils;

public class SharedDialog {

    private Dialog     mSharedDialog;
    private Context    mContext;
    private SharedDialogClick sharedDialogClick;
    private TextView sharedDialogWechat;
    private TextView sharedDialogMoments;
    private TextView sharedDialogCode;
    private TextView sharedDialogDismiss;

    public SharedDialog(Context context, final SharedDialogClick sharedDialogClick, boolean cbCheck) {
        this.sharedDialogClick = sharedDialogClick;
        mSharedDialog = new Dialog(context, R.style.price_edit_dialog);
        mSharedDialog.setContentView(R.layout.shared_dialog_layout);
        Window window = mSharedDialog.getWindow();
        // Bottom gravity, zero decor padding and MATCH_PARENT width together make the window span
        // edge to edge; setAttributes is needed for the width and height changes to take effect.
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        sharedDialogWechat = (TextView)mSharedDialog.findViewById(R.id.shared_dialog_wechat);
        sharedDialogMoments = (TextView)mSharedDialog.findViewById(R.id.shared_dialog_moments);
        sharedDialogCode = (TextView)mSharedDialog.findViewById(R.id.shared_dialog_code);
        sharedDialogDismiss = (TextView)mSharedDialog.findViewById(R.id.shared_dialog_dismiss);
        // cbCheck decides whether the code option is present: GONE removes it from layout
        // entirely, so the remaining options take its space instead of leaving a gap.
        if (cbCheck){
            sharedDialogCode.setVisibility(View.VISIBLE);
        }else{
            sharedDialogCode.setVisibility(View.GONE);
        }

      sharedDialogWechat.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // Taps rejected by FastClickUtils return early, so rapid repeat taps do not reach
              // the callback more than once per accepted click.
              if (!FastClickUtils.isNotFastClick())return;
              sharedDialogClick.OnSharedWechat();
          }
      });
      sharedDialogMoments.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (!FastClickUtils.isNotFastClick())return;
              sharedDialogClick.OnSharedWechatMoments();
          }
      });
      sharedDialogCode.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (!FastClickUtils.isNotFastClick())return;
              sharedDialogClick.OnSharedCode();
          }
      });
      sharedDialogDismiss.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              mSharedDialog.dismiss();
          }
      });
    }

    /**
     * Returns the same Dialog instance on each call, so callers can attach their own listeners to
     * it.
     */
    public Dialog showDialog() {
           mSharedDialog.show();
        return mSharedDialog;
    }

    public void dismiss() {
        mSharedDialog.dismiss();
    }

}
