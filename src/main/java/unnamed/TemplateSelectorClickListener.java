/*
 * Turns the button id from the tutorial card dialog into a yes or no answer and finishes the
 * template selector with it.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.tutorial.DialogTutComplateCard;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

public class TemplateSelectorClickListener implements DialogTutComplateCard.clickListener {

    public final TutTemplateSelector selector;

    public TemplateSelectorClickListener(TutTemplateSelector selector) {
        this.selector = selector;
    }

    @Override
    public void buttonClicked(int id) {
        boolean continueAction;
        switch (id) {
            // Only the id of the yes string resource means continue; any other id, such as a no
            // button's, finishes with false.
            case R.string.yes:
                continueAction = true;
                break;
            default:
                continueAction = false;
                break;
        }

        TutTemplateSelector.finishWithResult(selector, continueAction);
    }
}
