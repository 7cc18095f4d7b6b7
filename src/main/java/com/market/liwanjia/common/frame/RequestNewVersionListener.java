/*
 * Outcome callbacks for FrameRequest's version request; success carries the validated bean.
 */
package com.market.liwanjia.common.frame;

import com.market.liwanjia.entry.VersionBean;

public interface RequestNewVersionListener {
    void successfulNewVersion(VersionBean bean);

    void failNewVersion();
}
