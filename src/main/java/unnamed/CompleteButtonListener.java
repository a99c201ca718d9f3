/*
 * Handles a DialogString button press. It compares the clicked id with the localized complete
 * string, calls the fragment's matching handler, then closes the dialog.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.ActivityFragment;

public class CompleteButtonListener implements DialogString.clickListener {

    public final ActivityFragment fragment;
    public final DialogString dialog;

    public CompleteButtonListener(ActivityFragment fragment, DialogString dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void buttonClicked(String id) {
        // Any id not equal to the complete string goes to onOtherOptionSelected.
        if(id.equals(fragment.getString(R.string.complete))) {
            ActivityFragment.onCompleteSelected(fragment);
        } else {
            ActivityFragment.onOtherOptionSelected(fragment);
        }
        // Dismissal follows either branch.
        dialog.dismiss();
    }
}
