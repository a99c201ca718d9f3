package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * "Choose from contacts": opens the phone-book picker, asking for read access to the contacts
 * first when it is not granted yet.
 */
public class ChooseContactsListener implements View.OnClickListener {
    public final AddNewContact activity;

    public ChooseContactsListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            // The grant comes back to onRequestPermissionsResult under CONTACTS_PERMISSION, which
            // opens the picker.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CONTACTS}, activity.CONTACTS_PERMISSION);
            return;
        }
        AddNewContact.callStartContactsPickerIntent(activity);
    }
}
