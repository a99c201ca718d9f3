/*
 * Opens a new country-code picker dialog for the AddNewVBC activity on each click. A
 * CountryCodeListener that holds this listener, and through it vbc, is attached before the dialog
 * is shown.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.countryCodePicker.DialogCountryCodePicker;

public class CountryCodeClickListener implements View.OnClickListener {
	public final AddNewVBC vbc;

	public CountryCodeClickListener(AddNewVBC vbc) {
		this.vbc = vbc;
	}

	@Override public void onClick(View v) {
		DialogCountryCodePicker mCountryCodePickDialog = new DialogCountryCodePicker(vbc);
		mCountryCodePickDialog.setYesClickListener(new CountryCodeListener(this));
		mCountryCodePickDialog.show();
	}
}
