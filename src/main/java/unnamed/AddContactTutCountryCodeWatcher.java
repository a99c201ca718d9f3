package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.R;
import com.brideza.enterprise.tutorial.AddContactTutFragment;

/**
 * Country code field of the tutorial contact form: the hint shows only while the field is empty,
 * and the field's frame turns green once a code is entered.
 */
public class AddContactTutCountryCodeWatcher implements TextWatcher {
    public final AddContactTutFragment fragment;

    public AddContactTutCountryCodeWatcher(AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            fragment.countryCodeInput.setHint("");
            fragment.countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_green);
        } else {
            fragment.countryCodeInput.setHint(R.string.hint_country_code);
            fragment.countryCodeLayout.setBackgroundResource(R.drawable.shape_edittext_grey);
        }
    }
}
