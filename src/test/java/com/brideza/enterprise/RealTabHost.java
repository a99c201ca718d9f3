package com.brideza.enterprise;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own ShadowTabHost fakes TabHost: its addTab keeps the indicators outside the
 * TabWidget and never selects the first tab. This shadow and {@link Spec} replace it and its tab
 * spec (robolectric.properties) and implement nothing, so the real TabHost runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
