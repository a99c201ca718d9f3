package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsClickListener2 implements View.OnClickListener {
    public final TextView nameView;
    public final ContactsDetailsFragment fragment;


    public ContactsDetailsClickListener2(ContactsDetailsFragment fragment2, TextView callNameView) {
        fragment = fragment2;
        nameView = callNameView;
    }

    @Override
    public void onClick(View view) {
        // The options dialog closes before the name is handled, using the text shown at click
        // time.
        ContactsDetailsFragment.getOptionsDialog(fragment).dismissImmediately();
        ContactsDetailsFragment.handleSelectedText(fragment, nameView.getText().toString());

    }
}
