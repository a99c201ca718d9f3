package unnamed;

import com.brideza.enterprise.tutorial.TutMainActivity;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

/**
 * The modal arrow hint of the add-contact step takes the touch that closes it, so the text
 * tooltip beside it never sees that touch; it is hidden here along with the hint.
 */
public class AddContactTooltipDismissListener implements SimpleTooltip.OnDismissListener {
    public final TutMainActivity activity;

    public AddContactTooltipDismissListener(TutMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(SimpleTooltip tooltip) {
        if (activity.tooltipView != null && activity.tooltipView.isShown()) {
            activity.tooltipView.hide();
            activity.tooltipView = null;
        }
    }
}
