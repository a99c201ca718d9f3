/*
 * On click, clears the search text of the place autocomplete fragment by setting it to an empty
 * string.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;

public final class PlaceSearchClearListener implements View.OnClickListener {

    public final SupportPlaceAutocompleteFragment fragment;

    public PlaceSearchClearListener(SupportPlaceAutocompleteFragment supportPlaceAutocompleteFragment) {
        fragment = supportPlaceAutocompleteFragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.setText("");
    }
}
