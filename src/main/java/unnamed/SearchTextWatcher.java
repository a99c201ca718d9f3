/*
 * Text watcher on the country picker's search field; after each edit the whole current text, not
 * just the changed characters, is handed to DialogCountryCodePicker.filterCountries.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

/**
 * Filters the country list as the search text changes.
 */
public class SearchTextWatcher implements TextWatcher {
    public final DialogCountryCodePicker dialog;

    public SearchTextWatcher(DialogCountryCodePicker dialog) {
        this.dialog = dialog;
    }

    /**
     * Only afterTextChanged acts; the other two callbacks are empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.filterCountries(s.toString());
    }
}
