/*
 * Sizes and fills a badge view for unread counts, converting dp to pixels with the screen density.
 * show chooses one of three badge shapes by count, while setSize applies a square size. Both cast
 * the badge's layout params to RelativeLayout params, so the badge must sit in a RelativeLayout.
 */
package com.quavetia.tabnavigationlibrary.utils;

import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.quavetia.tabnavigationlibrary.widget.MsgView;

public class UnreadMsgUtils {

    /**
     * show MsgTipView
     *
     * @param msgView     should show MsgTipView
     * @param unreadCount unread count; 0 or less shows a small dot
     */
    public static void show(MsgView msgView, int unreadCount) {
        if (msgView == null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView
                .getLayoutParams();
        DisplayMetrics dm = msgView.getResources().getDisplayMetrics();
        msgView.setVisibility(View.VISIBLE);
        // Zero or negative gives a bare 5dp dot with no stroke or text; at density 2.0 that is 10
        // by 10 px.
        if (unreadCount <= 0) {
            msgView.setStrokeWidth(0);
            msgView.setText("");
            lp.width = (int) (5 * dm.density);
            lp.height = (int) (5 * dm.density);
            msgView.setLayoutParams(lp);

        } else {
            lp.height = (int) (18 * dm.density);
            // Single digits get an 18dp square; 10 to 99 wrap content with 6dp side padding; 100
            // and above show the text 99+.
            if (unreadCount > 0 && unreadCount < 10) {
                lp.width = (int) (18 * dm.density);
                msgView.setText(unreadCount + "");
            } else if (unreadCount > 9 && unreadCount < 100) {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText(unreadCount + "");
            } else {
                lp.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
                msgView.setPadding((int) (6 * dm.density), 0, (int) (6 * dm.density), 0);
                msgView.setText("99+");
            }
            msgView.setLayoutParams(lp);
        }

    }

    /**
     * set MsgTipView's width and height
     */
    public static void setSize(MsgView msgView, int widthAndHeight) {
        if (msgView == null)
            return;
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) msgView
                .getLayoutParams();
        // Raw pixels, applied without any density conversion.
        lp.width = widthAndHeight;
        lp.height = widthAndHeight;
        msgView.setLayoutParams(lp);
    }
}
