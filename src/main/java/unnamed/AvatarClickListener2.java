package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * Opens the avatar upload screen; the new image comes back under request code 11.
 */
public class AvatarClickListener2 implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public AvatarClickListener2(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadProfilePicture();
    }
}
