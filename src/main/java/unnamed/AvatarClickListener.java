package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewContact;

/**
 * Tap on the contact avatar: picks a new avatar image from the gallery once storage access is
 * granted.
 */
public class AvatarClickListener implements View.OnClickListener {
    public final AddNewContact activity;

    public AvatarClickListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Pick target 1 is the avatar; requestStoragePermission then opens the gallery (1017).
        AddNewContact.setPickTarget(activity, 1);
        AddNewContact.callRequestStoragePermission(activity);
    }
}
