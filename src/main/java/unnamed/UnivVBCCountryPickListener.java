/*
 * When a country is picked in the code picker, writes its plus-prefixed phone code into the
 * activity's country code field and moves the cursor to the end.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.countryCodePicker.Country;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

public class UnivVBCCountryPickListener implements DialogCountryCodePicker.clickListener {
    public final CountryCodeLayoutClickListener holder;

    public UnivVBCCountryPickListener(CountryCodeLayoutClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(Country selectedCountry) {
        AddNewUnivVBC.getCountryCodeInput(holder.activity).setText(selectedCountry.getPhoneCodePlus());
        // Runs after setText so the selection uses the new text's length.
        AddNewUnivVBC.getCountryCodeInput(holder.activity).setSelection(AddNewUnivVBC
                .getCountryCodeInput(holder.activity).getText().length());
    }
}
