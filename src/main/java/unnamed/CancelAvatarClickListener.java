package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.UploadProfilePicture;

/**
 * Cancel leaves the avatar as it was and closes the screen without a result.
 */
public class CancelAvatarClickListener implements View.OnClickListener {
    public final UploadProfilePicture activity;

    public CancelAvatarClickListener(UploadProfilePicture activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
