/*
 * On click, asks the adapter's selector to show the remove dialog for the template this listener
 * was built with.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.TutTemplateViewAdapter;

public class TemplateRemoveClickListener implements View.OnClickListener {
    public final TutTemplateViewAdapter adapter;
    public final CardTemplatesItem item;

    public TemplateRemoveClickListener(TutTemplateViewAdapter adapter, CardTemplatesItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override public void onClick(View v) {
        // The item is captured when the listener is built, so the click always acts on that
        // template.
        TutTemplateViewAdapter.getSelector(adapter).removeTemplateDialog(item);
    }
}
