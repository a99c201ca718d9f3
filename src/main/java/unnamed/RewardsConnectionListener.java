/*
 * Applies a rewards network reply to the fragment. Page 1 resets paging and level stats, replaces
 * the network list and, with the All filter checked, reveals the extra level radios the reply
 * allows. Later pages append networks. A filter other than All shows or refreshes the grid and
 * stops there. Otherwise the tree is drawn from networks_more.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsFragment;
import com.brideza.enterprise.json.JSONGetRewardsNetworkRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class RewardsConnectionListener implements ConnectionListener {
    public final RewardsFragment fragment;
    public final String key;
    public final int page;

    public RewardsConnectionListener(RewardsFragment context, String paramString, int paramInt) {
        this.fragment = context;
        this.key = paramString;
        this.page = paramInt;
    }

    @Override
    public void onError(String errorMsg) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), errorMsg, true);
    }

    @Override
    public void onResult(String jsonString) {
        Gson gsonStr = new Gson();
        JSONGetRewardsNetworkRes jsonGetRewards = gsonStr.fromJson(jsonString, JSONGetRewardsNetworkRes.class);
        // The requested key is stored before any branch, so it updates even when the grid path
        // returns early.
        RewardsFragment.setCurrentLevel(this.key);
        if (this.page == 1) {
            RewardsFragment.setVisibleCount(this.fragment, 0);
            RewardsFragment.setPage(this.fragment, 1);
            // Null lists in the reply become empty lists, so the fragment never receives null
            // here.
            RewardsFragment.updateLevelStats(this.fragment, jsonGetRewards.level_info != null ? jsonGetRewards.level_info : new ArrayList());
            RewardsFragment.setNetworks(this.fragment, jsonGetRewards.networks != null ? jsonGetRewards.networks : new ArrayList());
            // With any filter but All checked, the level radios below are left untouched.
            if (RewardsFragment.getLevelGroup(this.fragment).getCheckedRadioButtonId() != R.id.radioENetworkAll) {
                RewardsFragment.showGrid(this.fragment);
                return;
            }
            // Each allowed level reveals its radio and every lower one, e.g. "9" shows 7, 8 and 9;
            // other values reveal none, and nothing here hides a radio.
            if (Global.isDataExist(jsonGetRewards.msg.IsAllowLevel)) {
                if (jsonGetRewards.msg.IsAllowLevel.equals("7")) {
                    RewardsFragment.getNetworkRadio7(this.fragment).setVisibility(View.VISIBLE);
                } else if (jsonGetRewards.msg.IsAllowLevel.equals("8")) {
                    RewardsFragment.getNetworkRadio7(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio8(this.fragment).setVisibility(View.VISIBLE);
                } else if (jsonGetRewards.msg.IsAllowLevel.equals("9")) {
                    RewardsFragment.getNetworkRadio7(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio8(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio9(this.fragment).setVisibility(View.VISIBLE);
                } else if (jsonGetRewards.msg.IsAllowLevel.equals("10")) {
                    RewardsFragment.getNetworkRadio7(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio8(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio9(this.fragment).setVisibility(View.VISIBLE);
                    RewardsFragment.getNetworkRadio10(this.fragment).setVisibility(View.VISIBLE);
                }
            }
        } else {
            // A null networks field appends nothing, but the view is still refreshed.
            if (jsonGetRewards.networks != null) {
                RewardsFragment.getNetworks(this.fragment).addAll(jsonGetRewards.networks);
            }
            if (RewardsFragment.getLevelGroup(this.fragment).getCheckedRadioButtonId() != R.id.radioENetworkAll) {
                RewardsFragment.refreshGrid(this.fragment);
                return;
            }
        }
        // Reached only with All checked, after either a first page or a later one.
        RewardsFragment.showTree(this.fragment, jsonGetRewards.networks_more);
    }
}
