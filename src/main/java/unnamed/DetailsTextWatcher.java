package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.AddCampaignLinkFragment;

/**
 * Once the campaign details hold text, their "required" error is cleared (as NameTextWatcher does
 * for the name).
 */
public class DetailsTextWatcher implements TextWatcher {
    public final AddCampaignLinkFragment fragment;

    public DetailsTextWatcher(AddCampaignLinkFragment fragment) {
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
        if (Global.isDataExist(s.toString())) {
            fragment.editCampaignDetails.setError(null);
        }
    }
}
