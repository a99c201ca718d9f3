package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.AddNewContact;

import java.util.List;

/**
 * Arrow on a scanned phone row: steps the row to the next value the card scan found.
 */
public class PhoneRemoveListener implements View.OnClickListener {
    public final AddNewContact activity;
    public final EditText editText;

    public PhoneRemoveListener(AddNewContact activity, EditText editText) {
        this.activity = activity;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        List<String> values = activity.phones;
        int index = values.indexOf(editText.getText().toString());
        index = (index + 1) % values.size();
        editText.setText(values.get(index));
    }
}
