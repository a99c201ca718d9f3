/*
 * Handles the server response for the activity list of an ActivityFragment. On error, it stops the
 * loading state and shows the error text in a dialog. On success, the JSON is parsed with Gson. A
 * requestType of 1 replaces the fragment's list and shows the first page. Any other value appends
 * the new items and shows the next page.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.json.JSONGetActivityRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ActivityFetchCallback implements ConnectionListener {

    public final ActivityFragment fragment;
    public final Integer requestType;

    public ActivityFetchCallback(ActivityFragment fragment, Integer requestType) {

        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onError(String data) {
        ActivityFragment.stopLoading(fragment);

        GlobalDialogs.showErrorDialog(fragment.getActivity(),data,true);


    }

    @Override
    public void onResult(String data) {

        JSONGetActivityRes activityRes = new Gson().fromJson(data, JSONGetActivityRes.class);

        // 1 is the first page request
        if (requestType.intValue() == 1) {
            // A response without activities still installs an empty list, so later pages have a
            // list to append to.
            if (activityRes.activity != null)
                ActivityFragment.setActivityList(fragment, new ArrayList<>(activityRes.activity));
            else
                ActivityFragment.setActivityList(fragment, new ArrayList<>());
            ActivityFragment.showFirstPage(fragment);


        } else {
            // A later page with no activities leaves the list as it was, but the next-page step
            // still runs.
            if (activityRes.activity != null)
                ActivityFragment.getActivityList(fragment).addAll(activityRes.activity);
            ActivityFragment.showNextPage(fragment);


        }
    }
}
