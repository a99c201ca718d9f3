package unnamed;

import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

/**
 * A custom template found in the search dialog is added to the tutorial's template list and
 * selected. The tutorial offers no card cloning, so a card result (null item) is ignored.
 */
public class SearchTemplateYesListener implements DialogSearchCustTemplate.clickListener {
    public final TutTemplateSelector activity;

    public SearchTemplateYesListener(TutTemplateSelector activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(CardTemplatesItem item, String name, boolean clone) {
        if (item != null) {
            activity.addCustomTemplate(item);
        }
    }
}
