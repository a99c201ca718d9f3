/*
 * Parcelable creator that rebuilds a zzky from a Parcel and allocates zzky arrays of the requested
 * size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzky;

public final class AdsParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new zzky(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzky[size];
    }
}
