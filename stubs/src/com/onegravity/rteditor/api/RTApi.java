package com.onegravity.rteditor.api;

import android.content.Context;

/**
 * Stand-in for the android-rteditor library (not served by any registry): the bundle of host
 * services handed to RTManager; the stand-in editor needs none of them (see RTProxyImpl).
 */
public class RTApi {

    public RTApi(Context context, RTProxyImpl proxy, RTMediaFactoryImpl mediaFactory) {
    }
}
