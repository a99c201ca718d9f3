/*
 * Item-click handler for the country code picker. When a yes-listener is set, it closes the dialog
 * and gives that listener the Country at the clicked position in the picker's adapter list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.countryCodePicker.Country;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

public class CountryItemClickListener implements AdapterView.OnItemClickListener
{
    public final DialogCountryCodePicker picker;
    
    public CountryItemClickListener(DialogCountryCodePicker picker_) {
        this.picker = picker_;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With no listener set, the click does nothing and the dialog stays open.
        if (DialogCountryCodePicker.getYesClickListener(this.picker) != null) {
            this.picker.dismiss();
            DialogCountryCodePicker.getYesClickListener(picker).buttonClicked(
                DialogCountryCodePicker.getAdapter(picker).getCountries().get(position));
        }
    }
}
