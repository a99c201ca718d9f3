/*
 * Text watcher on the campaign name field. Only afterTextChanged acts: it clears the field's error
 * once Global.isDataExist accepts the new text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

/**
 * Typing a campaign name clears the "enter name" error Done may have set.
 */
public class NameTextWatcher implements TextWatcher {
    public final AddCampaignLinkFragment fragment;

    public NameTextWatcher(AddCampaignLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // When the check rejects the text, any existing error stays in place. This watcher only
        // removes an error and never sets one.
        if (Global.isDataExist(s.toString())) {
            fragment.editCampaignName.setError(null);
        }
    }
}
