/*
 * Radio-group callback for the rewards send-link fragment. It compares the checked id with the
 * three option ids and sets each of the four content views to VISIBLE or GONE. The intro option
 * controls both the intro text and its choose button.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;

/**
 * The chosen message kind (standard, intro or custom) shows its own content and hides the others.
 */
public class MessageTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final RewardsSendLinkFragment fragment;

    public MessageTypeCheckedListener(RewardsSendLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        boolean intro = checkedId == R.id.radioIntro;
        // An id matching no option, such as -1 after a clear, leaves all four views GONE.
        fragment.msgElifyView.setVisibility(checkedId == R.id.radioStandard ? View.VISIBLE : View.GONE);
        fragment.introTextView.setVisibility(intro ? View.VISIBLE : View.GONE);
        fragment.chooseIntroButton.setVisibility(intro ? View.VISIBLE : View.GONE);
        fragment.customEditText.setVisibility(checkedId == R.id.radioCustomize ? View.VISIBLE : View.GONE);
    }
}
