/*
 * On each click, builds a new DialogCountryCodePicker on the fragment's activity, sets a
 * CountryCodeSelectListener built from this listener as its yes-click listener, and shows it.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactCountryCodeClickListener implements View.OnClickListener{
    public final AddContactFragment fragment;

    public AddContactCountryCodeClickListener(AddContactFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onClick(View view) {



            DialogCountryCodePicker dialogCountryCodePicker = new DialogCountryCodePicker(fragment.getActivity());
            // The listener is set before show(), so it is in place before the dialog is on screen.
            dialogCountryCodePicker.setYesClickListener(new CountryCodeSelectListener(this));
            dialogCountryCodePicker.show();


    }


}
