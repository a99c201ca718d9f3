/*
 * On click, starts place lookup on the profile setup fragment through findPlace; the clicked view
 * is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.ProfileSetupFragment;

public class ProfileSetupPlaceClickListener implements View.OnClickListener {

    public final ProfileSetupFragment fragment;

    public ProfileSetupPlaceClickListener(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.findPlace();

    }
}
