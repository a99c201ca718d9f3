package unnamed;

import android.widget.EditText;

import com.brideza.enterprise.dialogs.DialogWebLink;

/**
 * "Import" on an added link row: as on the first row, a library link fills the row's title and
 * URL (ImportLinkClickListener does the work).
 */
public class ImportNewRowClickListener extends ImportLinkClickListener {
    public ImportNewRowClickListener(DialogWebLink link, EditText textInput, EditText urlInput) {
        super(link, textInput, urlInput);
    }
}
