/*
 * Fills the AddNewVBC country code field from a picked country, reaching the activity through the
 * wrapped listener's vbc field.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.countryCodePicker.Country;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

public class CountryCodeListener implements DialogCountryCodePicker.clickListener
{
    public final CountryCodeClickListener listener;

    public CountryCodeListener(CountryCodeClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void buttonClicked(Country country)
    {
        AddNewVBC.getCountryCodeEdit(listener.vbc).setText(country.getPhoneCodePlus());
        // Moves the cursor to the end of the new text so that further typing goes after the code.
        AddNewVBC.getCountryCodeEdit(listener.vbc).setSelection(AddNewVBC.getCountryCodeEdit(listener.vbc).getText().length());
    }
}
