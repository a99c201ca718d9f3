/*
 * On click, calls PlaceAutocompleteFragment.a with the held fragment and calls b only when a
 * returned false.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;

public final class PlaceAutocompleteClickListener implements View.OnClickListener {

    public final PlaceAutocompleteFragment fragment;

    public PlaceAutocompleteClickListener(PlaceAutocompleteFragment what) {
        fragment= what;
    }

    @Override
    public final void onClick(View v) {
        boolean intent = PlaceAutocompleteFragment.a(fragment);
        if (!intent)
            PlaceAutocompleteFragment.b(fragment);
    }
}
