package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * Opens the avatar upload screen; the new image comes back under request code 11.
 */
public class ContactsDetailsAvatarClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public ContactsDetailsAvatarClickListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.uploadProfilePicture();
    }
}
