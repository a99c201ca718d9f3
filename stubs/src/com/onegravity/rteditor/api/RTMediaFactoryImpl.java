package com.onegravity.rteditor.api;

import android.content.Context;

/**
 * Stand-in for the android-rteditor library (not served by any registry): where embedded images
 * would be stored. The stand-in editor embeds no media, so it keeps nothing.
 */
public class RTMediaFactoryImpl {

    public RTMediaFactoryImpl(Context context, boolean externalStorage) {
    }
}
