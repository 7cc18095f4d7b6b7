/*
 * Builds and shows an update prompt that starts with a message, version text and two buttons, then
 * switches to a progress area when the confirm button is pressed. The Builder collects text and
 * click listeners, create inflates the layout and copies them into a new dialog, and show or
 * dismiss act on that instance. Back presses and outside taps don't close it, so closing is left
 * to the left button's wrapper or to caller code.
 */
package com.market.update.weight;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.market.liwanjia.newliwanjia.R;

public class UpdateProgressDialog extends Dialog {

    private View contentView;
    private TextView mUpdateContext;
    private TextView mUpdateVersionName;
    private ProgressBar mProgressBar;
    private TextView numPro;
    private TextView proText;

    //布局
    private RelativeLayout proLayout;
    private LinearLayout buttonLayout;

    //按钮
    private Button leftButton;
    private Button rightButton;

    private Context context;

    private UpdateProgressDialog(Context context) {
        super(context, R.style.Theme_update_lwj_Translucent);
        this.context = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Must run before any setter below, since findViews fills the view fields those setters
     * dereference.
     */
    private void setDialogView(int contenrViewID) {
        contentView = View.inflate(context, contenrViewID, null);
        super.setContentView(contentView);
        findViews();
    }

    private void findViews() {
        mProgressBar = (ProgressBar) contentView.findViewById(R.id.pro_update_pro);
        mUpdateVersionName = (TextView) contentView.findViewById(R.id.tv_update_newverson_msg);
        mUpdateContext = (TextView) contentView.findViewById(R.id.tv_update_content_msg);
        // These two buttons take ids from a different generated R class than the rest; if an id
        // isn't in the inflated layout, findViewById returns null.
        leftButton = (Button) contentView.findViewById(com.qd.testcodeobfuscation.R.id.btn_update_cancel);
        rightButton = (Button) contentView.findViewById(com.qd.testcodeobfuscation.R.id.btn_update_confirm);
        proLayout = (RelativeLayout) contentView.findViewById(R.id.rl_jindu_la);
        buttonLayout = (LinearLayout) contentView.findViewById(R.id.ll_button);
        numPro = (TextView) contentView.findViewById(R.id.tv_pro_num_jindu);
        proText = (TextView) contentView.findViewById(R.id.tv_pro_jindu);
    }

    private void setUpdateContent(String contentStr) { mUpdateContext.setText(contentStr); }
    private void setMaxPro(int maxPro) { mProgressBar.setMax(maxPro); }
    private void setVersionName(String versionNameStr) { mUpdateVersionName.setText(versionNameStr); }
    private void setLeftButtonClick(View.OnClickListener listener) { leftButton.setOnClickListener(listener);}
    private void setRightButtonClick(View.OnClickListener listener) { rightButton.setOnClickListener(listener); }
    private ProgressBar getProgressBar() { return mProgressBar; }
    private Button getLeftButton() { return leftButton;}
    private Button getRightButton() { return rightButton; }
    private void setButtonLayoutGone() { buttonLayout.setVisibility(View.GONE);}
    private void setProLayoutVisible() { proLayout.setVisibility(View.VISIBLE);}
    /**
     * INVISIBLE rather than GONE, so the hidden button keeps its space in the row.
     */
    private void setLeftButtonGone() {leftButton.setVisibility(View.INVISIBLE); }
    private TextView getProNumTextView() { return  numPro;}
    private TextView getProTextView() { return proText; }

    public static class Builder {
        private Context context;
        private View.OnClickListener rightListener;
        private String message;
        private String versionName;
        private View.OnClickListener leftListener;
        /**
         * Null until create; show and dismiss check for that, but the progress and text view
         * getters dereference it directly.
         */
        private UpdateProgressDialog dialog;

        public Builder(Context context) {
            this.context = context;
        }
        public Builder setContentMsg(String message) {
            this.message = message;
            return this;
        }
        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }
        /**
         * Wraps the caller's listener: runs it if non-null, then hides the button row and reveals
         * the progress area. Call before create, because create reads rightListener once.
         */
        public Builder setRightButton(final View.OnClickListener listener) {
            this.rightListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dialog.setButtonLayoutGone();
                    dialog.setProLayoutVisible();
                }
            };
            return this;
        }
        /**
         * The wrapper runs the caller's code and then closes through Builder.dismiss; it is never
         * attached when create gets true.
         */
        public Builder setLeftButton(final View.OnClickListener listener) {
            this.leftListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                    dismiss();
                }
            };
            return this;
        }
        /**
         * Each call builds a new dialog and replaces the stored one, copying text and listeners at
         * that moment. create(true) hides the left button; create(false) attaches the left
         * listener. A null Boolean throws on unboxing.
         */
        public Builder create(Boolean flag) {
            dialog = new UpdateProgressDialog(context);

            dialog.setDialogView(R.layout.layout_update_dialog);

            dialog.setUpdateContent(message);
            dialog.setVersionName(versionName);
            // The 0 to 100 scale means callers set percentages, e.g. 512 of 1024 bytes becomes 50.
            dialog.setMaxPro(100);

            if (flag) {
                dialog.setLeftButtonGone();
            } else {
                dialog.setLeftButtonClick(leftListener);
            }

            dialog.setRightButtonClick(rightListener);

            return this;
        }

        public void show() {
            // Skips when create hasn't run or the dialog is already showing, so repeated calls do
            // nothing.
            if (dialog != null && !dialog.isShowing()) {
                dialog.getWindow().setGravity(Gravity.CENTER);
                dialog.show();
                // Clearing these flags lets the window take focus and work with the input method;
                // the soft keyboard is then requested visible.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            }
        }

        public void dismiss() {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        /**
         * Lets the caller drive the bar directly; throws if create hasn't run.
         */
        public ProgressBar getProgressBar() {
            return dialog.getProgressBar();
        }
        public TextView getNumTextView() { return dialog.getProNumTextView();}
        public TextView getproTextView() { return dialog.getProTextView(); }
    }
}
