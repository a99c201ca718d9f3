/*
 * Click listener that runs AddContactTutFragment.triggerValidation for the fragment it was built
 * with, so a click starts the tutorial's validation step.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.AddContactTutFragment;

public class AddContactTutClickListener implements View.OnClickListener {
    public final AddContactTutFragment fragment;

    public AddContactTutClickListener(AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AddContactTutFragment.triggerValidation(fragment);
    }
}
