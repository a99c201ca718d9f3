/*
 * Search button of the custom template dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

/**
 * Searches the custom templates for the typed template id.
 */
public class SearchCustTemplateSearchListener implements View.OnClickListener {
    public final DialogSearchCustTemplate dialog;

    public SearchCustTemplateSearchListener(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Surrounding spaces are trimmed before the search, so "  42 " is searched as "42".
        dialog.searchTemplates(dialog.templateIdEdit.getText().toString().trim());
    }
}
