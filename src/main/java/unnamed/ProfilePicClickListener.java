/*
 * Opens the profile fragment's picture upload when the view it is set on is tapped; the view
 * itself is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

public class ProfilePicClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public ProfilePicClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openUploadPicture();
    }
}
