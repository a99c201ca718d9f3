/*
 * Click handler for one fixed-filter button of the custom template search dialog; unlike the
 * search button, it ignores the typed template id.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

public class SearchCustTemplateAffiliateClickListener implements View.OnClickListener {
    public final DialogSearchCustTemplate dialog;

    public SearchCustTemplateAffiliateClickListener(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs the template search with the fixed filter "Affiliate".
        DialogSearchCustTemplate.searchTemplates(dialog, "Affiliate");
    }
}
