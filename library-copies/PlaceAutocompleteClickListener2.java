/*
 * Click handler for the autocomplete fragment that calls the fragment's static b method only when
 * its static a method returns false; while a returns true, clicks do nothing.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.location.places.ui.SupportPlaceAutocompleteFragment;

public final class PlaceAutocompleteClickListener2 implements View.OnClickListener {

    public final SupportPlaceAutocompleteFragment fragment;

    public PlaceAutocompleteClickListener2(SupportPlaceAutocompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (!SupportPlaceAutocompleteFragment.a(this.fragment)) {
            SupportPlaceAutocompleteFragment.b(this.fragment);
        }
    }
}
