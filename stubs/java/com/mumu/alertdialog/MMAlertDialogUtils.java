// Stand-in for MMAlertDialogUtils (com.mumu.alertdialog, not served here): only the members this app calls, written
// from its callers.
package com.mumu.alertdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MMAlertDialogUtils {

    private MMAlertDialogUtils() {
    }

    /**
     * Shows an alert with a title, a message and two buttons: the cancel button calls
     * cancelListener, the confirm button confirmListener (each gets the dialog).
     *
     * @param cancelable whether back or a tap outside closes the dialog
     * @return the dialog shown
     */
    public static AlertDialog showDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, boolean cancelable,
                                         DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener confirmListener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton(cancelText, cancelListener)
                .setPositiveButton(confirmText, confirmListener)
                .setCancelable(cancelable)
                .create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.show();
        return dialog;
    }
}
