/*
 * Starts a place lookup on UpdateProfileInfo for one given address field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.UpdateProfileInfo;

public class ProfileAddressFindPlaceClickListener implements View.OnClickListener {
    public final UpdateProfileInfo profileActivity;
    public final EditText textField;

    public ProfileAddressFindPlaceClickListener(UpdateProfileInfo profileActivity, EditText textField) {
        this.profileActivity = profileActivity;
        this.textField = textField;
    }

    @Override
    public void onClick(View v) {
        // The field is stored on the activity before findPlace runs, so findPlace and whatever it
        // triggers see this field as the current place input.
        UpdateProfileInfo.setPlaceInput(profileActivity, textField);
        profileActivity.findPlace();
    }
}
