/*
 * Watches the template id field of DialogSearchCustTemplate; after each edit has been applied, the
 * dialog recomputes its search button's state.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

/**
 * Search is enabled only while a template id is typed.
 */
public class SearchCustTemplateTextWatcher implements TextWatcher {
    public final DialogSearchCustTemplate dialog;

    public SearchCustTemplateTextWatcher(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    /**
     * The before and during callbacks stay empty; only the finished text matters.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        dialog.updateSearchButton();
    }
}
