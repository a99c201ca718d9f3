package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.AddNewContact;

import java.util.List;

/**
 * Arrow beside the company field: steps the field to the next candidate the card scan found.
 */
public class CompanyClearListener implements View.OnClickListener {
    public final AddNewContact activity;

    public CompanyClearListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List candidates = AddNewContact.getCompanies(activity);
        EditText field = AddNewContact.getEditCompany(activity);
        // The arrow is shown only with two or more candidates. A field text that is not one of
        // them (indexOf -1) starts again at the first; the last wraps round to the first.
        int index = candidates.indexOf(field.getText().toString());
        index = (index + 1) % candidates.size();
        field.setText((String) candidates.get(index));
    }
}
