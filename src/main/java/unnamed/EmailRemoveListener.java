package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.AddNewContact;

import java.util.List;

/**
 * Arrow on a scanned email row: steps the row to the next email address the card scan found.
 */
public class EmailRemoveListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final EditText editText;

    public EmailRemoveListener(AddNewContact activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        List emails = AddNewContact.getEmails(activity);
        // The arrow is shown only on rows filled from a scan, so the list holds at least this
        // row's address. A text that is not in the list (indexOf -1) starts at the first entry.
        int index = emails.indexOf(editText.getText().toString());
        index = (index + 1) % emails.size();
        editText.setText((String) emails.get(index));
    }
}
