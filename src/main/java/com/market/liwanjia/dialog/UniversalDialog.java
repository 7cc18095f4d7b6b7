/*
 * Shows a confirm-style dialog with a message and two labeled buttons, reporting which one was
 * tapped through MyDialogListener. Outside touches and the back key are both blocked, so the
 * dialog closes only through its buttons, each of which calls the listener and then dismisses.
 */
package com.market.liwanjia.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.market.liwanjia.car.shoppingcar.customview.RoundCornerDialog;
import com.market.liwanjia.newliwanjia.R;

public class UniversalDialog {
    /**
     * Shows the dialog before filling in the texts, so the views are set while already visible;
     * listener must be non-null because either button calls it without a check.
     */
    public static void showMyDialog(Context context, String cancel, String rightText, String message, final MyDialogListener listener) {
        View dialogview = View.inflate(context, R.layout.dialog_two_btn, null);
        final RoundCornerDialog dialog = new RoundCornerDialog(context, 0, 0, dialogview, R.style.RoundCornerDialog);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(backKeyBlocker);
        TextView tvMessage = dialogview.findViewById(R.id.tv_message);
        TextView tvRight = dialogview.findViewById(R.id.tv_logout_confirm);
        TextView tvLeft = dialogview.findViewById(R.id.tv_logout_cancel);
        tvMessage.setText(message);
        tvRight.setText(rightText);
        tvLeft.setText(cancel);
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.rightClickBtn();
                dialog.dismiss();
            }
        });
        tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                   public void onClick(View v) {
                listener.leftClickBtn();
                        dialog.dismiss();
                    }
                });
    }
    // Swallows the back key so the dialog can only be closed through its buttons
    static DialogInterface.OnKeyListener backKeyBlocker = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            // Only events with a repeat count of zero are consumed; repeats from a held key return
            // false and fall through to the dialog's default key handling.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            } else
                return false;
        }
    };
    public interface MyDialogListener {
        void leftClickBtn();

        void rightClickBtn();
    }

}
