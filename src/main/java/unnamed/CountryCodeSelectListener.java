/*
 * When the picker reports a country, writes country.getPhoneCodePlus() into the country code field
 * of the AddContactFragment that zoneClickListener holds.
 */
package unnamed;

import com.brideza.enterprise.countryCodePicker.Country;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;
import com.brideza.enterprise.fragment.AddContactFragment;

public class CountryCodeSelectListener implements DialogCountryCodePicker.clickListener {
    public final AddContactCountryCodeClickListener zoneClickListener;

    public CountryCodeSelectListener(AddContactCountryCodeClickListener countryCodeClickListener) {
        zoneClickListener = countryCodeClickListener;
    }

    @Override
    public void buttonClicked(Country country) {
        AddContactFragment.getCountryCodeField(zoneClickListener.fragment).setText(country.getPhoneCodePlus());
        // Moving the cursor to the text length puts it after the code, for example at position 3
        // for "+44", so typing continues after it.
        AddContactFragment.getCountryCodeField(zoneClickListener.fragment).setSelection(AddContactFragment.getCountryCodeField(zoneClickListener.fragment).getText().length());
    }
}
