package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.VBCMoreFragment;

/**
 * Loads the card's notification settings; their reply opens the settings dialog.
 */
public class SettingsClickListener implements View.OnClickListener {
    public final VBCMoreFragment fragment;

    public SettingsClickListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadSettings();
    }
}
