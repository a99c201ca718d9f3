/*
 * Fills a DialogWebLink with the card library from a server reply. The JSON is parsed into
 * JSONCardLibraryRes, and its library list is stored, or an empty list when it is absent. Rows for
 * existing links are then added, and one new row is added if the dialog has no websites.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONCardLibraryRes;
import com.brideza.enterprise.model.CardLibraryItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CardLibraryListener implements ConnectionListener {

    public final DialogWebLink linkDialog;

    public CardLibraryListener(DialogWebLink linkDialog) {
        this.linkDialog = linkDialog;
    }

    /**
     * Errors show through GlobalDialogs, using the activity obtained from the link dialog.
     */
    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(DialogWebLink.getActivity(this.linkDialog), error, true);
    }

    @Override
    public void onResult(String result) {
        List<CardLibraryItem> library = new Gson().fromJson(result, JSONCardLibraryRes.class).library;
        // A reply without a library key leaves library null, so an empty list is stored in its
        // place.
        if (library != null)
            DialogWebLink.setLibraryItems(this.linkDialog, library);
        else
            DialogWebLink.setLibraryItems(this.linkDialog, new ArrayList<>());
        DialogWebLink.addExistingRowsFor(this.linkDialog);
        // Makes sure the dialog shows at least one row to edit when there are no links yet.
        if (DialogWebLink.getWebsites(this.linkDialog).size() == 0)
            DialogWebLink.addRowForLink(this.linkDialog, true);
    }
}
