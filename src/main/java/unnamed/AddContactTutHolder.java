package unnamed;

import android.view.View;

import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;
import com.brideza.enterprise.tutorial.AddContactTutFragment;

/**
 * Tap on the country code box of the tutorial contact form: opens the country picker; the choice
 * is written back through CountryPickListener.
 */
public class AddContactTutHolder implements View.OnClickListener {
    public final AddContactTutFragment fragment;

    public AddContactTutHolder(AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogCountryCodePicker picker = new DialogCountryCodePicker(fragment.getActivity());
        picker.setYesClickListener(new CountryPickListener(this));
        picker.show();
    }
}
