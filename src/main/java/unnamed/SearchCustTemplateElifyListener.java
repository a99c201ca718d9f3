package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

/**
 * Runs the template search with the fixed filter "Elify", the vendor's own template set (the
 * affiliate button does the same with "Affiliate").
 */
public class SearchCustTemplateElifyListener implements View.OnClickListener {
    public final DialogSearchCustTemplate dialog;

    public SearchCustTemplateElifyListener(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.searchTemplates("Elify");
    }
}
