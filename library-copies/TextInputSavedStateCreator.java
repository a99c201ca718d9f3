/*
 * A Parcelable creator that rebuilds TextInputLayout.SavedState from a Parcel, passing the
 * supplied class loader through, or null when none is given, and allocates typed arrays of the
 * requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputSavedStateCreator implements Parcelable.ClassLoaderCreator<TextInputLayout.SavedState> {
    public TextInputSavedStateCreator() {
    }

    @Override
    public TextInputLayout.SavedState[] newArray(int i) {
        return new TextInputLayout.SavedState[i];
    }

    @Override
    public TextInputLayout.SavedState createFromParcel(Parcel parcel) {
        return new TextInputLayout.SavedState(parcel, null);
    }

    @Override
    public TextInputLayout.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new TextInputLayout.SavedState(parcel, classLoader);
    }
}
