/*
 * Rebuilds MaterialEditTextPreference.a instances from a Parcel through its Parcel constructor and
 * allocates typed arrays of them, as the Android Parcelable.Creator contract requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.afollestad.materialdialogs.prefs.MaterialEditTextPreference;

public final class MaterialEditTextPreferenceCreator implements Parcelable.Creator<MaterialEditTextPreference.a> {
    public MaterialEditTextPreferenceCreator() {
    }

    public final MaterialEditTextPreference.a createFromParcel(Parcel parcel) {
        return new MaterialEditTextPreference.a(parcel);
    }

    public final MaterialEditTextPreference.a[] newArray(int i) {
        return new MaterialEditTextPreference.a[i];
    }
}
