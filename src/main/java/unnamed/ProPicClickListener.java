/*
 * Passes a tap on the wizard's profile picture to the fragment, which shows its photo popup
 * anchored to the tapped view.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.ProfileSetupFragment;

/**
 * Tapping the profile picture opens the photo menu.
 */
public class ProPicClickListener implements View.OnClickListener {
    public final ProfileSetupFragment fragment;

    public ProPicClickListener(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
