package unnamed;

import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.fragment.ContactsFragment;

/**
 * Cancel on the phone-import progress dialog: the upload loop stops after the request in flight
 * answers, and then reports how many contacts were uploaded.
 */
public class LoadingCancelListener implements DialogLoading.clickListener {
    public final ContactsFragment fragment;

    public LoadingCancelListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked() {
        fragment.uploading = false;
    }
}
