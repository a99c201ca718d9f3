package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogActivityMore;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.json.JSONGetActivityRes;
import com.google.gson.Gson;

/**
 * Reply to loading the items behind a summary entry of the feed: lists them in a dialog titled
 * with the summary's text; a tapped item opens its contact (ActivityMoreClickListener).
 */
public class ActivityHost implements ConnectionListener {
    public final ActivityFragment fragment;
    public final String title;

    public ActivityHost(ActivityFragment fragment, String title) {
        this.fragment = fragment;
        this.title = title;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetActivityRes res = new Gson().fromJson(result, JSONGetActivityRes.class);
        DialogActivityMore dialog = new DialogActivityMore(fragment.getActivity(), title, res.activity);
        dialog.setYesClickListener(new ActivityMoreClickListener(this));
        dialog.show();
    }
}
