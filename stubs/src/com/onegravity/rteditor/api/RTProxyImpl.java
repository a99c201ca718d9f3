package com.onegravity.rteditor.api;

import android.app.Activity;

/**
 * Stand-in for the android-rteditor library (not served by any registry): the activity that would
 * open the editor's pickers and dialogs. The stand-in editor opens none, so it keeps nothing.
 */
public class RTProxyImpl {

    public RTProxyImpl(Activity activity) {
    }
}
