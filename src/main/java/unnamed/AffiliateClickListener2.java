package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

public class AffiliateClickListener2 implements View.OnClickListener {
    public final DialogSearchCustTemplate dialog;

    public AffiliateClickListener2(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Runs the template search with the fixed filter "Affiliate".
        DialogSearchCustTemplate.searchTemplates(dialog, "Affiliate");
    }
}
