/*
 * On click, opens a string dialog titled with the email label and filled with the fragment's OCR
 * emails. Confirming the dialog is handled by a StringDialogListener that holds this listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactEmailClickListener implements View.OnClickListener {

    public final AddContactFragment fragment;

    public AddContactEmailClickListener(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogString dstring = new DialogString(fragment.getActivity(), fragment
                .getString(R.string.email), AddContactFragment
                .getOcrEmails(fragment), false);

        dstring.setYesClickListener(new StringDialogListener(AddContactEmailClickListener.this));

        dstring.show();
    }
}
