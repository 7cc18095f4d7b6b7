package com.market.liwanjia.alert;

import android.view.Gravity;

import com.qd.testcodeobfuscation.R;

public class AlertAnimateUtil {

    private static final int INVALID = -1;

    /**
     * Matches exact gravity values only: BOTTOM and CENTER map to a resource, and anything else,
     * including combined flags, returns INVALID (-1).
     */
    static int getAnimationResource(int gravity, boolean isIn) {
        switch (gravity) {
            case Gravity.BOTTOM:
                return isIn ? R.attr.layout_optimizationLevel : R.attr.subtitle;

            case Gravity.CENTER:
                return isIn ? R.attr.layout_constraintTop_toTopOf : R.attr.layout_constraintVertical_bias;
        }

        return INVALID;
    }
}
