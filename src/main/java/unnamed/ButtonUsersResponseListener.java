package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogStatsMore;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCStatsCampaignFragment;
import com.brideza.enterprise.json.JSONGetStatContactsRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

import java.util.List;

/**
 * The users who clicked the tapped card button are listed (DialogStatsMore in click mode); a
 * tapped user opens that contact or campaign (StatsMoreClickListener).
 */
public class ButtonUsersResponseListener implements ConnectionListener {
    public final VBCStatsCampaignFragment fragment;
    public final int index;

    public ButtonUsersResponseListener(VBCStatsCampaignFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onResult(String result) {
        JSONGetStatContactsRes res = new Gson().fromJson(result, JSONGetStatContactsRes.class);
        List<ContactsItem> users = res.users;
        // No users: nothing to list (the slice toast in contact mode covers counts).
        if (users == null || users.size() == 0) return;

        String title = VBCStatsCampaignFragment.getButtonItems(fragment).get(index).button + " Clicks";
        DialogStatsMore dialog = new DialogStatsMore(fragment.getActivity(), title, users, 1);
        dialog.setYesClickListener(new StatsMoreClickListener(new StatsCampaignItemHandler(fragment)));
        dialog.show();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
