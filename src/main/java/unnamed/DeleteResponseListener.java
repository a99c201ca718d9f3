/*
 * Reacts to the server's answer to a delete request, and which constructor built it decides the
 * path: a non-null activity selects the campaign case, otherwise the fragment and item are used.
 * Errors go to an error dialog on the host. A success is parsed with Gson and its description
 * toasted before the host is updated.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.model.ActivityItem;
import com.google.gson.Gson;

import androidx.fragment.app.FragmentActivity;

/**
 * Reply to a delete: a deleted campaign closes its screen with RESULT_OK so the campaign list
 * reloads; a deleted activity item leaves the feed. Exactly one of the two hosts is set.
 */
public class DeleteResponseListener implements ConnectionListener {
    public final VBCCampaignsMore activity;
    public final ActivityFragment fragment;
    public final ActivityItem item;

    public DeleteResponseListener(VBCCampaignsMore activity) {
        this.activity = activity;
        this.fragment = null;
        this.item = null;
    }

    public DeleteResponseListener(ActivityFragment fragment, ActivityItem item) {
        this.activity = null;
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onError(String error) {
        // In the item case the fragment's activity hosts the dialog.
        FragmentActivity host = activity != null ? activity : fragment.getActivity();
        GlobalDialogs.showErrorDialog(host, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        if (activity != null) {
            Toast.makeText(activity, response.description, Toast.LENGTH_SHORT).show();
            // The result is set before finish(), so the calling screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            Toast.makeText(fragment.getActivity(), response.description, Toast.LENGTH_SHORT).show();
            // List.remove(Object) matches by equals, and refreshAdapter then redraws the feed from
            // the shortened list.
            fragment.items.remove(item);
            fragment.refreshAdapter();
        }
    }
}
