/*
 * Starts the tutorial from the help screen by calling callTutorial on the hosting activity; that
 * activity must be a MainActivity, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.HelpFragment;

public class HelpTutorialClickListener implements View.OnClickListener {

    public final HelpFragment fragment;

    public HelpTutorialClickListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ((MainActivity) fragment.getActivity()).callTutorial();
    }
}
