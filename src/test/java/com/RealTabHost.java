package com;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Host setting for tests that tap the main frame's tabs (@Config(shadows = {RealTabHost.class,
 * RealTabHost.RealTabSpec.class})): Robolectric's default ShadowTabHost and ShadowTabSpec keep the tabs in the shadow
 * (the indicator views go into the TabHost itself, the TabWidget stays empty and a tap on a tab does nothing). These
 * empty shadows take their place, so TabHost and TabSpec run their own code as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
