package com.onegravity.rteditor.api.format;

/** Stand-in for the android-rteditor library (not served by any registry): the text formats an editor hands out. */
public enum RTFormat {
    HTML
}
