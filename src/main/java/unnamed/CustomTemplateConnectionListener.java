/*
 * When the template request ends, closes the search dialog and then, if a listener is set, reports
 * the stored item to it with a null second argument and false. Errors and results are handled the
 * same way, and their strings are ignored.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.model.CardTemplatesItem;

public class CustomTemplateConnectionListener implements ConnectionListener {

    public final DialogSearchCustTemplate template;
    public final CardTemplatesItem item;

    public CustomTemplateConnectionListener(
            final DialogSearchCustTemplate template,
            final CardTemplatesItem item) {
        this.template = template;
        this.item = item;
    }

    @Override
    public void onError(String errorMessage) {
        // The dialog is dismissed before the listener is told, so the listener runs after dismiss
        // has been called.
        template.dismiss();
        // The null check covers a dialog with no listener attached; getListener is read again for
        // the call itself.
        if (DialogSearchCustTemplate.getListener(template) != null) {
            DialogSearchCustTemplate.getListener(template).buttonClicked(item, null, false);
        }
    }

    @Override
    public void onResult(String result) {
        template.dismiss();
        if (DialogSearchCustTemplate.getListener(template) != null) {
            DialogSearchCustTemplate.getListener(template).buttonClicked(item, null, false);
        }
    }
}
