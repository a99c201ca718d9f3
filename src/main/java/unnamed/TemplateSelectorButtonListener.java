/*
 * Forwards the index of the clicked tutorial button to TemplateSelector.callReturnSelection for
 * the held selector.
 */
package unnamed;

import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.tutorial.DialogTutComplateCard;

public class TemplateSelectorButtonListener implements DialogTutComplateCard.clickListener {
    public final TemplateSelector selector;

    public TemplateSelectorButtonListener(TemplateSelector selector) {
        this.selector = selector;
    }

    @Override
    public void buttonClicked(int which) {
        TemplateSelector.callReturnSelection(selector, which);
    }
}
