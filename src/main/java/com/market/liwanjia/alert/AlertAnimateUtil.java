/*
 * Maps a dialog gravity plus an in/out flag to a slide or fade animation resource id.
 */
package com.market.liwanjia.alert;

import android.view.Gravity;

import com.qd.testcodeobfuscation.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    static int getAnimationResource(int gravity, boolean isIn) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isIn ? R.anim.slide_in_bottom : R.anim.slide_out_bottom;

            case Gravity.CENTER:
                return isIn ? R.anim.fade_in_center : R.anim.fade_out_center;
        }

        // Only an exact BOTTOM or CENTER matches; TOP, for example, falls through to -1.
        return INVALID;
    }
}
