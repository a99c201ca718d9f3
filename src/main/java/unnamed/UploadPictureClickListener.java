/*
 * Click handler that calls UploadProfilePicture.requestStoragePermission for its activity; the
 * clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.UploadProfilePicture;

public class UploadPictureClickListener implements View.OnClickListener {

    public final UploadProfilePicture picture;

    public UploadPictureClickListener(UploadProfilePicture picture) {
        this.picture = picture;
    }

    @Override
    public void onClick(View view) {
        UploadProfilePicture.requestStoragePermission(picture);
    }
}
