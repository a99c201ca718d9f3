/*
 * Parcelable.Creator for zzok. It rebuilds an instance through zzok's Parcel constructor and
 * allocates typed zzok arrays of the requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzok;

public final class ParcelableCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzok(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzok[i];
    }
}
