package unnamed;

import com.brideza.enterprise.dialogs.DialogWebLinkSelector;

/**
 * A link imported from the library fills the row's title and URL fields.
 */
public class ImportLinkYesListener implements DialogWebLinkSelector.clickListener {
    public final ImportLinkClickListener host;

    public ImportLinkYesListener(ImportLinkClickListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(String title, String url) {
        host.textInput.setText(title);
        host.urlInput.setText(url);
    }
}
