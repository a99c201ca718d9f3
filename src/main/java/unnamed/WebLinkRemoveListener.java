/*
 * Removes the row view captured at construction from the dialog's link container, then calls
 * DialogWebLink.onRowAddedFor on the dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogWebLink;

public class WebLinkRemoveListener implements View.OnClickListener {

    public final DialogWebLink link;
    public final View view;

    public WebLinkRemoveListener(DialogWebLink link, View view) {
        this.link = link;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // this.view is the stored row, not the clicked view parameter that shadows it.
        DialogWebLink.getLinkContainer(link).removeView(this.view);
        DialogWebLink.onRowAddedFor(link);
    }
}
