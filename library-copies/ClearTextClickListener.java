/*
 * Click handler that empties the text of one place-autocomplete fragment, setting it to the empty
 * string on every click.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.location.places.ui.PlaceAutocompleteFragment;

public final class ClearTextClickListener implements View.OnClickListener {

  public final PlaceAutocompleteFragment fragment;

  public ClearTextClickListener(PlaceAutocompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    fragment.setText("");
  }
}
