/*
 * Rebuilds AppBarLayout behavior saved state from a Parcel when views are restored. The
 * one-argument form passes a null class loader, while the other forwards the loader it is given.
 * newArray returns an array of the requested size with every slot null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.material.appbar.AppBarLayout;

public final class SavedStateCreator
implements Parcelable.ClassLoaderCreator<AppBarLayout.BaseBehavior.SavedState> {
    public SavedStateCreator() {
    }

    @Override
    public AppBarLayout.BaseBehavior.SavedState createFromParcel(Parcel parcel) {
        return new AppBarLayout.BaseBehavior.SavedState(parcel, null);
    }

    @Override
    public AppBarLayout.BaseBehavior.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new AppBarLayout.BaseBehavior.SavedState(parcel, classLoader);
    }

    @Override
    public AppBarLayout.BaseBehavior.SavedState[] newArray(int n) {
        return new AppBarLayout.BaseBehavior.SavedState[n];
    }
}
