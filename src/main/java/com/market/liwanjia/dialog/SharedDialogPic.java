/*
 * Share sheet that also displays a caller-supplied drawable and can turn part of its layout into a
 * Bitmap. The constructor inflates shared_dialog_pic, pins the window full-width to the bottom,
 * places the drawable behind two image views and wires the share and cancel taps to the
 * SharedDialogClick callback. Callers then use showDialog, dismiss and getBitmap; a share tap
 * leaves the dialog open until dismiss is called.
 */
package com.market.liwanjia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;
import com.market.liwanjia.utils.FastClickUtils;
import com.market.liwanjia.utils.SharedUtils;

public class SharedDialogPic {

    private Dialog mSharedDialog;
    private Context mContext;
    private SharedDialogClick sharedDialogClick;
    private TextView sharedDialogWechat;
    private TextView sharedDialogMoments;
    private TextView sharedDialogCode;
    private TextView sharedDialogDismiss;
    private ImageView imageView;
    private ImageView imageView2;
    private Drawable drawable;
    private LinearLayout ll_shared_march;
    private LinearLayout ll_shared;


    public SharedDialogPic(Context context, final SharedDialogClick sharedDialogClick, boolean cbCheck,Drawable drawable) {
        this.drawable = drawable;
        this.sharedDialogClick = sharedDialogClick;
        mSharedDialog = new Dialog(context, R.style.price_edit_dialog);
        mSharedDialog.setContentView(R.layout.shared_dialog_pic);
        Window window = mSharedDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Clearing the decor padding plus MATCH_PARENT width lets the sheet reach both screen
        // edges; the changed attributes only apply once passed back through setAttributes.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        sharedDialogWechat = (TextView) mSharedDialog.findViewById(R.id.shared_dialog_wechat);
        sharedDialogMoments = (TextView) mSharedDialog.findViewById(R.id.shared_dialog_moments);
        sharedDialogCode = (TextView) mSharedDialog.findViewById(R.id.shared_dialog_code);
        sharedDialogDismiss = (TextView) mSharedDialog.findViewById(R.id.shared_dialog_dismiss);
        imageView = (ImageView) mSharedDialog.findViewById(R.id.image_shared1);
        imageView2 = (ImageView) mSharedDialog.findViewById(R.id.image_shared2);
        ll_shared = (LinearLayout)mSharedDialog.findViewById(R.id.ll_shared);
        ll_shared_march = (LinearLayout)mSharedDialog.findViewById(R.id.ll_shared_march);
        // Both image views receive the same Drawable object, so any later change made to that
        // object affects both of them.
        imageView.setBackground(drawable);
        imageView2.setBackground(drawable);

        sharedDialogWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtils gates each share tap; rejected rapid taps return early without
                // calling the callback.
                if (!FastClickUtils.isNotFastClick()) return;
                sharedDialogClick.OnSharedWechat();
            }
        });
        sharedDialogMoments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!FastClickUtils.isNotFastClick()) return;
                sharedDialogClick.OnSharedWechatMoments();
            }
        });
        sharedDialogDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog directly without notifying sharedDialogClick.
                mSharedDialog.dismiss();
            }
        });
    }

    /**
     * Shows the dialog and returns the underlying Dialog so callers can attach their own
     * listeners.
     */
    public Dialog showDialog() {
        mSharedDialog.show();
        return mSharedDialog;
    }

    public void dismiss() {
        mSharedDialog.dismiss();
    }

    /**
     * Delegates to SharedUtils.getViewBitmap with the ll_shared_march container, so the Bitmap
     * covers that container rather than the whole dialog; the Activity is passed straight through
     * to that helper.
     */
    public Bitmap getBitmap(Activity activity) {
        return SharedUtils.getViewBitmap(activity, ll_shared_march);
    }

}
