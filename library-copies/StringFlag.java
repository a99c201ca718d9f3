/*
 * Reads and writes a string flag stored under getKey(), falling back to the default from zzpq()
 * wherever the key is absent. Values are written to SharedPreferences and read from
 * SharedPreferences, a Bundle or a JSONObject.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.internal.ads.zzyp;

import org.json.JSONObject;

public final class StringFlag extends zzyp {
    public StringFlag(int source, String key, String defaultValue) {
        super(source, key, defaultValue, null);
    }

    @Override
    public final void zza(SharedPreferences.Editor editor, Object value) {
        String str = (String) value;
        editor.putString(getKey(), str);
    }

    @Override
    public final Object zza(SharedPreferences preferences) {
        return preferences.getString(getKey(), (String)zzpq());
    }

    @Override
    public final Object zza(Bundle bundle) {
        String str = String.valueOf(getKey());
        // Bundle keys put the prefix com.google.android.gms.ads.flag. in front of the flag key;
        // the same key is built again for the lookup.
        if (bundle.containsKey(str.length() != 0 ? "com.google.android.gms.ads.flag.".concat(str) : new String("com.google.android.gms.ads.flag."))) {
            str = String.valueOf(getKey());
            return bundle.getString(str.length() != 0 ? "com.google.android.gms.ads.flag.".concat(str) : new String("com.google.android.gms.ads.flag."));
        }
        return (String)zzpq();
    }

    @Override
    public final Object zza(JSONObject object) {
        // optString returns the default when the object has no mapping for the key.
        return object.optString(getKey(), (String)zzpq());
    }
}
