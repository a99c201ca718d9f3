package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MyProfileFragment;

/**
 * Pencil on the profile: opens the profile editor; the profile is fetched again when it returns.
 */
public class EditProfileClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;

    public EditProfileClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        MyProfileFragment.callOpenUpdateProfile(fragment);
    }
}
