/*
 * Starts FeedbackActivity from the search dialog's host activity; nothing here dismisses the
 * dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;

/**
 * "Contact us" about a custom template opens the feedback screen.
 */
public class SearchCustTemplateContactListener implements View.OnClickListener {
    public final DialogSearchCustTemplate dialog;

    public SearchCustTemplateContactListener(DialogSearchCustTemplate dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // An explicit Intent with no extras, so the feedback screen receives no template details.
        dialog.activity.startActivity(new Intent(dialog.activity, FeedbackActivity.class));
    }
}
