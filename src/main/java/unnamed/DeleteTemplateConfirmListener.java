/*
 * Carries a custom template from the confirmation dialog to the tutorial template selector, which
 * removes it once the user confirms.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.TutTemplateSelector;
import com.rey.material.app.DialogFragment;

/**
 * Confirmed removal of a custom template from the user's template list.
 */
public class DeleteTemplateConfirmListener implements DialogConfirm.clickListener {
    public final TutTemplateSelector activity;
    public final CardTemplatesItem template;

    public DeleteTemplateConfirmListener(TutTemplateSelector activity, CardTemplatesItem template) {
        this.activity = activity;
        this.template = template;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        // The dialog argument is not used; the template fixed at construction is the one deleted.
        activity.deleteCustomTemplate(template);
    }
}
