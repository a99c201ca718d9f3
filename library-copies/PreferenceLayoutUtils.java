/*
 * applyCustomLayout decides for each preference whether to install the library's custom layout,
 * based on its XML attributes and theme. The destroy-listener helpers reach non-public
 * PreferenceManager methods by reflection and drop any failure silently. unregisterDestroyListener
 * removes a listener given the same object that was registered.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.commons.R;

import java.lang.reflect.Method;

/**
 * Utilities for applying the custom preference layout and for registering activity-destroy
 * listeners on a {@link PreferenceManager} through reflection.
 */
public class PreferenceLayoutUtils {

    /**
     * The custom layout is set only when the XML neither declares android:layout nor sets
     * useStockLayout to true. With null attrs both checks stay false, so the custom layout is
     * applied.
     */
    public static void applyCustomLayout(@NonNull Context context, @NonNull Preference preference, @Nullable AttributeSet attrs) {

        boolean hasLayoutAttr = false;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Only an attribute named layout in the android namespace counts, so a layout
                // attribute from another namespace does not block the custom layout.
                if (((XmlResourceParser) attrs).getAttributeNamespace(i).equals("http://schemas.android.com/apk/res/android")
                        && attrs.getAttributeName(i).equals("layout")) {
                    hasLayoutAttr = true;
                    break;
                }
            }
        }

        boolean useStockLayout = false;
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.Preference, 0, 0);
            try {
                useStockLayout = typedArray.getBoolean(R.styleable.Preference_useStockLayout, false);
            } finally {
                // Recycling in finally returns the TypedArray even if reading the boolean throws.
                typedArray.recycle();
            }
        }
        if (!hasLayoutAttr && !useStockLayout) {
            preference.setLayoutResource(R.layout.md_preference_custom);
        }
    }


    public static void registerDestroyListener(@NonNull Preference preference, @NonNull PreferenceManager.OnActivityDestroyListener destroyListener) {
        try {
            final PreferenceManager manager = preference.getPreferenceManager();
            // getDeclaredMethod finds only methods declared on the manager's runtime class itself,
            // not inherited ones. setAccessible is needed because the method isn't public.
            Method registerMthd = manager.getClass().getDeclaredMethod(
                    "registerOnActivityDestroyListener",
                    PreferenceManager.OnActivityDestroyListener.class);
            registerMthd.setAccessible(true);
            // Any exception is swallowed, including a missing method or a null manager, so the
            // listener is then just not registered.
            registerMthd.invoke(manager, destroyListener);
        } catch (Exception ignored) {
        }
    }


    public static void unregisterDestroyListener(@NonNull Preference preference, @NonNull PreferenceManager.OnActivityDestroyListener destroyListener) {
        try {
            final PreferenceManager manager = preference.getPreferenceManager();
            Method unregisterMthd = manager.getClass().getDeclaredMethod(
                    "unregisterOnActivityDestroyListener",
                    PreferenceManager.OnActivityDestroyListener.class);
            unregisterMthd.setAccessible(true);
            // Failures are swallowed here too, leaving the registration state unchanged.
            unregisterMthd.invoke(manager, destroyListener);
        } catch (Exception ignored) {
        }
    }
}
