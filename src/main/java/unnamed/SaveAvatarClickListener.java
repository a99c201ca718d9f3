package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.UploadProfilePicture;

/**
 * Save uploads the cropped picture: as a contact's avatar when the screen was opened for a
 * contact, otherwise as the user's own.
 */
public class SaveAvatarClickListener implements View.OnClickListener {
    public final UploadProfilePicture activity;

    public SaveAvatarClickListener(UploadProfilePicture activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (Global.isDataExist(activity.contactId)) {
            activity.uploadContactAvatar();
        } else {
            activity.uploadProfileAvatar();
        }
    }
}
