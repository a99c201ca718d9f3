/*
 * When a country is picked in the code picker, writes its phone code with a plus sign into the
 * tutorial fragment's country code field, reached through the holder. It then moves the cursor to
 * the end of that text so typing continues after the code.
 */
package unnamed;

import com.brideza.enterprise.countryCodePicker.Country;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;
import com.brideza.enterprise.tutorial.AddContactTutFragment;

public class CountryPickListener
implements DialogCountryCodePicker.clickListener {
    public final AddContactTutHolder holder;

    public CountryPickListener(AddContactTutHolder addContactTutHolder) {
        this.holder = addContactTutHolder;
    }

    @Override
    public void buttonClicked(Country country) {
        AddContactTutFragment.getCountryCodeInput(this.holder.fragment).setText(country.getPhoneCodePlus());
        // Setting the selection at the text length places the caret after the last character, for
        // example at position 3 after "+44".
        AddContactTutFragment.getCountryCodeInput(this.holder.fragment).setSelection(AddContactTutFragment.getCountryCodeInput(this.holder.fragment).getText().length());
    }
}
