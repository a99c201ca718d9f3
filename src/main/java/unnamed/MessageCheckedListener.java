/*
 * Radio-group callback for the send-card fragment. Each change derives three flags from the
 * checked id and uses them to show or hide four views: the standard text, the intro text with its
 * choose button, and the custom edit. It then paints the three radio labels in the on or off
 * color.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.SendVBCFragment;

/**
 * The chosen message kind (standard, intro or custom) shows its own content and hides the others;
 * the chosen option is highlighted.
 */
public class MessageCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final SendVBCFragment fragment;

    public MessageCheckedListener(SendVBCFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without an attached activity the colors below cannot be resolved, so the whole update is
        // skipped.
        if (fragment.getActivity() == null) return;
        // At most one flag is true. An id matching none of the three, such as -1 after the group
        // is cleared, hides every content view and paints every label in the off color.
        boolean standard = checkedId == R.id.radioStandard;
        boolean intro = checkedId == R.id.radioIntro;
        boolean custom = checkedId == R.id.radioCustomize;

        fragment.standardMessageText.setVisibility(standard ? View.VISIBLE : View.GONE);
        fragment.introText.setVisibility(intro ? View.VISIBLE : View.GONE);
        fragment.chooseIntroButton.setVisibility(intro ? View.VISIBLE : View.GONE);
        fragment.customEdit.setVisibility(custom ? View.VISIBLE : View.GONE);

        int on = ContextCompat.getColor(fragment.getActivity(), R.color.elify_blue);
        int off = ContextCompat.getColor(fragment.getActivity(), R.color.color_dark);
        fragment.standardRadio.setTextColor(standard ? on : off);
        fragment.introRadio.setTextColor(intro ? on : off);
        fragment.customizeRadio.setTextColor(custom ? on : off);
    }
}
