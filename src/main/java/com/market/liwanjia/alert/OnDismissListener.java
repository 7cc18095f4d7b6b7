package com.market.liwanjia.alert;

/**
 * The dismissed instance arrives as a plain Object, so implementations must cast it before use.
 */
public interface OnDismissListener {
    /**
     * Event when Alert Dismiss.
     *
     * @param o which the Alert instance
     */
    void onDismiss(Object o);
}
