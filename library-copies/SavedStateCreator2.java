/*
 * A Parcelable creator that rebuilds a bottom navigation presenter's SavedState from a parcel and
 * makes arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.bottomnavigation.BottomNavigationPresenter;

public final class SavedStateCreator2 implements Parcelable.Creator<BottomNavigationPresenter.SavedState> {

    @Override
    public BottomNavigationPresenter.SavedState createFromParcel(Parcel in) {
        return new BottomNavigationPresenter.SavedState(in);
    }

    @Override
    public BottomNavigationPresenter.SavedState[] newArray(int size) {
        // Only the array is made here; its elements start out null.
        return new BottomNavigationPresenter.SavedState[size];
    }
}
