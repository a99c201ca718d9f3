/*
 * Opens a DialogWebLinkSelector titled "Import Link From" that lists the DialogWebLink's library
 * items. The selector's yes button gets an ImportLinkYesListener built from this listener, which
 * holds the link dialog and its two text inputs.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.dialogs.DialogWebLink;
import com.brideza.enterprise.dialogs.DialogWebLinkSelector;

public class ImportLinkClickListener implements View.OnClickListener {
    public final DialogWebLink link;
    public final EditText textInput;
    public final EditText urlInput;

    public ImportLinkClickListener(DialogWebLink link, EditText textInput, EditText urlInput) {
        super();
        this.link = link;
        this.textInput = textInput;
        this.urlInput = urlInput;
    }

    @Override
    public void onClick(View v) {
        // A new selector is made on every click, so it always lists the library items as they are
        // at that moment.
        DialogWebLinkSelector dialog = new DialogWebLinkSelector(DialogWebLink.getActivity(link), "Import Link From", DialogWebLink.getLibraryItems(link));
        dialog.setYesClickListener(new ImportLinkYesListener(this));
        dialog.show();
    }
}
