/*
 * Click handler for a text row in the contact details popup; it passes the row's text to the
 * fragment as the selected value.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactDetailsSmsClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;
    public final TextView textView;

    public ContactDetailsSmsClickListener(ContactsDetailsFragment fragment, TextView theTextView) {
        this.fragment = fragment;
        this.textView = theTextView;
    }

    @Override
    public void onClick(View v) {
        // The popup closes first. The tapped text is then stored and applied, in that order.
        ContactsDetailsFragment.getPopup(fragment).dismissImmediately();
        // The text is read when the tap happens, so it is whatever the view shows at that moment.
        ContactsDetailsFragment.setSelectedText(fragment, textView.getText().toString());
        ContactsDetailsFragment.applySelectedText(fragment);
    }
}
