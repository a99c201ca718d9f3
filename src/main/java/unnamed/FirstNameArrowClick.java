package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.AddContactFragment;

/**
 * The first-name arrow lists the first names the card scan found; the chosen one goes into the
 * first-name field (ContactNameClickListener). The screen now wires a lambda that cycles through
 * them instead.
 */
public class FirstNameArrowClick implements View.OnClickListener {
    public final AddContactFragment fragment;

    public FirstNameArrowClick(AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogString dialog = new DialogString(fragment.getActivity(), R.string.first_name, fragment.ocrFirstNames, false);
        dialog.setYesClickListener(new ContactNameClickListener(this));
        dialog.show();
    }
}
