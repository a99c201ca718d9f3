/*
 * Handles a choice in the contacts detail popup. It dismisses the popup at once and makes the
 * tapped text view's text the fragment's view title. The title is set before refreshView is
 * called.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsClickListener implements View.OnClickListener {

    public final ContactsDetailsFragment fragment;
    public final TextView textView;

    public ContactsDetailsClickListener(ContactsDetailsFragment fragment, TextView txtLeft) {
        this.fragment = fragment;
        this.textView = txtLeft;
    }

    @Override
    public void onClick(View view) {
        ContactsDetailsFragment.getPopup(this.fragment).dismissImmediately();
        String viewTitle = this.textView.getText().toString();
        ContactsDetailsFragment.setViewTitle(this.fragment, viewTitle);
        ContactsDetailsFragment.refreshView(this.fragment);
    }
}
