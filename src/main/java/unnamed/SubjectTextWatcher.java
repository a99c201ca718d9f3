/*
 * After each edit, checks whether the trimmed subject counts as data by Global.isDataExist. The
 * note screen's Done item is enabled only when it does.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.activity.Global;

/**
 * A new note can be saved (Done) only once it has a subject.
 */
public class SubjectTextWatcher implements TextWatcher {
    public final AddNewNote activity;

    public SubjectTextWatcher(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The menu item may not exist yet when the first edit arrives; until then the check is
        // skipped.
        if (activity.doneItem != null) {
            activity.doneItem.setEnabled(Global.isDataExist(s.toString().trim()));
        }
    }
}
