/*
 * Parcelable creator that rebuilds zzkz objects from a Parcel and allocates zzkz arrays of the
 * requested length.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzkz;

public final class ParcelableObjectCreator implements Parcelable.Creator {
    public ParcelableObjectCreator() {
    }

    public final Object createFromParcel(Parcel parcel) {
        return new zzkz(parcel);
    }

    public final Object[] newArray(int i) {
        return new zzkz[i];
    }
}
