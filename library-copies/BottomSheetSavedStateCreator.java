/*
 * Rebuilds BottomSheetBehavior.SavedState objects from a Parcel for Android's Parcelable
 * machinery, with or without a class loader, and allocates typed arrays of them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetSavedStateCreator
        implements Parcelable.ClassLoaderCreator<BottomSheetBehavior.SavedState> {
    @Override
    public final BottomSheetBehavior.SavedState createFromParcel(Parcel source) {
        // The loader-less path passes a null class loader, so it builds the same state the
        // two-argument overload builds when given null.
        return new BottomSheetBehavior.SavedState(source, null);
    }

    @Override
    public final BottomSheetBehavior.SavedState createFromParcel(Parcel source, ClassLoader loader) {
        return new BottomSheetBehavior.SavedState(source, loader);
    }

    @Override
    public final BottomSheetBehavior.SavedState[] newArray(int size) {
        return new BottomSheetBehavior.SavedState[size];
    }
}
