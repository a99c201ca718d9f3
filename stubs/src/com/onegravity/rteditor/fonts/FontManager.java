package com.onegravity.rteditor.fonts;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for the android-rteditor library (not served by any registry): loads the app's fonts
 * (assets/fonts/*.ttf|otf) once and keeps them by name.
 */
public final class FontManager {

    private static final Map<String, Typeface> FONTS = new TreeMap<>();
    private static boolean loaded;

    private FontManager() {
    }

    public static synchronized void preLoadFonts(Context context) {
        if (loaded) return;
        loaded = true;
        AssetManager assets = context.getAssets();
        String[] files;
        try {
            files = assets.list("fonts");
        } catch (IOException e) {
            return;
        }
        if (files == null) return;
        for (String file : files) {
            String lower = file.toLowerCase();
            if (!lower.endsWith(".ttf") && !lower.endsWith(".otf")) continue;
            try {
                FONTS.put(file.substring(0, file.length() - 4), Typeface.createFromAsset(assets, "fonts/" + file));
            } catch (RuntimeException unreadable) {
                // a font file the platform cannot read is left out
            }
        }
    }
}
