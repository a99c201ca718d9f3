package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

/**
 * Tap on the country code box: opens the country picker; the choice is written back through
 * UnivVBCCountryPickListener.
 */
public class CountryCodeLayoutClickListener implements View.OnClickListener {
    public final AddNewUnivVBC activity;

    public CountryCodeLayoutClickListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogCountryCodePicker picker = new DialogCountryCodePicker(activity);
        picker.setYesClickListener(new UnivVBCCountryPickListener(this));
        picker.show();
    }
}
