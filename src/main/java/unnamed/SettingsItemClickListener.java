/*
 * Each instance ties one settings row to its category item, so a tap opens the screen for exactly
 * that item through the settings fragment.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.SettingsFragment;
import com.brideza.enterprise.model.SettingsItem;

/**
 * A settings category opens its own settings screen.
 */
public class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;
    public final SettingsItem item;

    public SettingsItemClickListener(SettingsFragment fragment, SettingsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.openSettingsItem(item);
    }
}
