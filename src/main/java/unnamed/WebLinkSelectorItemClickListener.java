/*
 * Item click handler for the web-link selector dialog that looks up the tapped library item by
 * position and reports its title and value to the dialog's yes listener.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.DialogWebLinkSelector;
import com.brideza.enterprise.model.CardLibraryItem;

public class WebLinkSelectorItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogWebLinkSelector selector;

    public WebLinkSelectorItemClickListener(DialogWebLinkSelector dialogWebLinkSelector) {
        selector = dialogWebLinkSelector;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View item, int pos, long l) {
        CardLibraryItem sel = DialogWebLinkSelector.getLibraryItems(selector).get(pos);
        // With no yes listener set, the tap does nothing and the dialog stays open; otherwise, the
        // dialog is dismissed after the listener runs.
        if (DialogWebLinkSelector.getYesClickListener(selector) != null) {
            DialogWebLinkSelector.getYesClickListener(selector).buttonClicked(sel.getLib_title(), sel.getLib_value());
            selector.dismiss();
        }
    }
}
