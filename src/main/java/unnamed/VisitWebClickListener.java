package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * The contact's website row opens the list of its websites to visit.
 */
public class VisitWebClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public VisitWebClickListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showWebsiteDialog();
    }
}
