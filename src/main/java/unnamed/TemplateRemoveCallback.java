/*
 * Handles the server reply to removing a card template. An error shows an error dialog. On success
 * it shows a toast, removes the item from the shared static template list and gives that list back
 * to the adapter.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.CardTemplatesItem;

public class TemplateRemoveCallback implements ConnectionListener {
    public final TemplateSelector selector;
    public final CardTemplatesItem item;

    public TemplateRemoveCallback(TemplateSelector selector, CardTemplatesItem item)
    {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(selector, error, true);
    }

    @Override
    public void onResult(String result) {
        Toast.makeText(selector, "Template removed successfully.", Toast.LENGTH_SHORT).show();

        TemplateSelector.mCardTemplates.remove(item);

        TemplateSelector.getAdapterTemplates(selector).setData(TemplateSelector.mCardTemplates);
        // After the list has shrunk, the stored selected position is used unchanged for both
        // selecting and scrolling.
        selector.selectTemplate(TemplateSelector.getSelectedPosition(selector));
        TemplateSelector.getTemplateRecyclerView(selector).smoothScrollToPosition(TemplateSelector.getSelectedPosition(selector));
    }
}
