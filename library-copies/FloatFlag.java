/*
 * Float-valued flag that reads its value from SharedPreferences, a Bundle or a JSONObject and
 * writes it to a preferences editor, always under getKey(). The value from zzpq() serves as the
 * fallback whenever the source lacks the key.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzyp;

import org.json.JSONObject;

/**
 * Float flag.
 */
public final class FloatFlag extends zzyp {
    public FloatFlag(int i, String str, Float f) {
        super(i, str, f, null);
    }

    @Override
    public final void zza(SharedPreferences.Editor editor, Object obj) {
        // The cast throws ClassCastException unless the stored value is a Float.
        Float f = (Float) obj;
        editor.putFloat(getKey(), f.floatValue());
    }

    @Override
    public final Object zza(SharedPreferences sharedPreferences) {
        return Float.valueOf(sharedPreferences.getFloat(getKey(), ((Float) zzpq()).floatValue()));
    }

    @Override
    public final Object zza(Bundle bundle) {
        String key = String.valueOf(getKey());
        // The Bundle key is the key with the prefix in front, so key "x" is looked up as the
        // prefix followed by "x"; an empty key leaves the bare prefix. A missing entry yields the
        // zzpq() value.
        return bundle.containsKey(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag.")) ? Float.valueOf(bundle.getFloat(key.length() != 0 ? "com.google.android.gms.ads.flag.".concat(key) : new String("com.google.android.gms.ads.flag."))) : (Float) zzpq();
    }

    @Override
    public final Object zza(JSONObject jSONObject) {
        // optDouble returns a double, which is narrowed to float, so values beyond float range
        // become infinity.
        return Float.valueOf((float) jSONObject.optDouble(getKey(), (double) ((Float) zzpq()).floatValue()));
    }
}
