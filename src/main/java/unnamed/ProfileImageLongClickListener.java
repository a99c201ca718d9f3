/*
 * Long-pressing the profile image clears it: the stored photo data becomes an empty string and the
 * image view is emptied.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.ProfileSetupFragment;

public class ProfileImageLongClickListener implements View.OnLongClickListener {

    public final ProfileSetupFragment fragment;

    public ProfileImageLongClickListener(ProfileSetupFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View view) {
        ProfileSetupFragment.setPhotoData(fragment, "");
        ProfileSetupFragment.proPicOf(fragment).setImageBitmap(null);

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
