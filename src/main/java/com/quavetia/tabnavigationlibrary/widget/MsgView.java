package com.quavetia.tabnavigationlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Rounded unread-count badge of a tab (used by UnreadMsgUtils). The drawing, stroke and the mv_*
 * layout attributes come from FlycoTabLayout's MsgView, which this tab bar is built on.
 */
public class MsgView extends com.flyco.tablayout.widget.MsgView {

    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
