/*
 * Starts the feedback activity when the help screen's button is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.fragment.HelpFragment;

/**
 * Help's feedback button opens the feedback form.
 */
public class HelpFeedbackClickListener implements View.OnClickListener {
    public final HelpFragment fragment;

    public HelpFeedbackClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The explicit intent takes the fragment's host activity as its context, so the fragment
        // needs to be attached at click time.
        fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
    }
}
