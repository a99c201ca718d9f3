/*
 * Removes one added web-link row from the dialog's container and then calls the dialog's row-count
 * hook.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogWebLink;

public class WebLinkNewRowRemoveListener implements View.OnClickListener {
    public final DialogWebLink link;
    public final View view;

    public WebLinkNewRowRemoveListener(DialogWebLink link, View view) {
        this.link = link;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Removes the row view captured at construction, not the clicked view v.
        DialogWebLink.getLinkContainer(link).removeView(view);
        // Runs after the removal, so the dialog sees the container without the row.
        DialogWebLink.onRowAddedFor(link);
    }
}
