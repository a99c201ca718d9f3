package unnamed;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.rey.material.app.DialogFragment;

/**
 * When the confirm dialog reports confirmation, it asks the template selector to delete the custom
 * template captured at construction. The dialog argument is not used.
 */
public class TemplateConfirmListener implements DialogConfirm.clickListener {
    public final TemplateSelector selector;
    public final CardTemplatesItem item;

    public TemplateConfirmListener(TemplateSelector selector, CardTemplatesItem item) {
        this.selector = selector;
        this.item = item;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        TemplateSelector.callDeleteCustomTemplate(selector, item);

    }
}
