/*
 * Handles the server reply to deleting a card template. An error is shown in a dialog. Success
 * shows a toast, removes the template from the list and moves the selection back to position 1.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

public class TemplateRemovedListener implements ConnectionListener {

    public final TutTemplateSelector selector;
    public final CardTemplatesItem item;

    public TemplateRemovedListener(TutTemplateSelector t, CardTemplatesItem c) {
        selector = t;
        item = c;
    }

    @Override
    public void onError(String response) {
        GlobalDialogs.showErrorDialog(selector, response, true);
    }

    @Override
    public void onResult(String response) {

        Toast.makeText(selector, "Template removed successfully.", Toast.LENGTH_SHORT).show();
        // Removes the item from the shared list, which is then pushed to the adapter so the view
        // matches it.
        TutTemplateSelector.getTemplates(selector).remove(item);
        TutTemplateSelector.getTemplateAdapter(selector).setData(TutTemplateSelector.getTemplates(selector));
        // Position 1 is selected and scrolled to; the list needs at least two entries left for
        // that position to exist.
        selector.selectTemplate(1);
        TutTemplateSelector.getTemplateRecycler(selector).smoothScrollToPosition(1);

    }

}
