package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewVBC;

public class VbcProfilePhotoClickListener implements View.OnClickListener {

    public final AddNewVBC activity;

    public VbcProfilePhotoClickListener(AddNewVBC activity) {
        this.activity = activity;
    }

    /**
     * Opens the photo menu anchored on the clicked view for the profile photo.
     */
    @Override
    public void onClick(View v) {
        activity.showPhotoMenu(v, activity.photoType);
    }
}
