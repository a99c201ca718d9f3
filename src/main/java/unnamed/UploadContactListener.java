package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.ContactsFragment;

/**
 * One imported phone contact has been answered; the loop moves on to the next one. A failed
 * contact is skipped and not counted.
 */
public class UploadContactListener implements ConnectionListener {
    public final ContactsFragment fragment;
    public final String tagId;

    public UploadContactListener(ContactsFragment fragment, String tagId) {
        this.fragment = fragment;
        this.tagId = tagId;
    }

    @Override
    public void onError(String error) {
        fragment.uploadIndex++;
        fragment.uploadNextContact(tagId);
    }

    @Override
    public void onResult(String result) {
        fragment.uploadedCount++;
        fragment.uploadIndex++;
        fragment.uploadNextContact(tagId);
    }
}
