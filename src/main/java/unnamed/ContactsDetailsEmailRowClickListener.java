/*
 * Click handler for an options-dialog row: it closes the dialog at once, then hands the row's text
 * to the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsEmailRowClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final ContactsDetailsFragment fragment;


    public ContactsDetailsEmailRowClickListener(ContactsDetailsFragment fragment2, TextView callNameView) {
        fragment = fragment2;
        nameView = callNameView;
    }

    @Override
    public void onClick(View view) {
        ContactsDetailsFragment.getOptionsDialog(fragment).dismissImmediately();
        // The text is read at click time, so later changes to the view are picked up.
        ContactsDetailsFragment.handleSelectedText(fragment, nameView.getText().toString());

    }
}
