package unnamed;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.model.CardTemplatesItem;

/**
 * Result of the custom template search. A template that was added is selected in the list; a
 * card chosen to clone (item null, cardJson set) goes back to the caller, as a template only when
 * isTemplate is set.
 */
public class CustomTemplateYesListener implements DialogSearchCustTemplate.clickListener {
    public final TemplateSelector activity;

    public CustomTemplateYesListener(TemplateSelector activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(CardTemplatesItem item, String cardJson, boolean isTemplate) {
        if (item != null) {
            activity.selectOrInsertTemplate(item);
        } else {
            activity.returnClone(cardJson, isTemplate);
        }
    }
}
