/*
 * Rebuilds the tutorial selector's template list from a Gson-parsed reply, then has the activity
 * set up the list views.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardTemplatesRes;
import com.brideza.enterprise.model.CardTemplatesItem;
import com.brideza.enterprise.tutorial.TutTemplateSelector;
import com.google.gson.Gson;

/**
 * The tutorial's template list: a "MoreTemplate" tile goes first (index 0), real templates follow.
 */
public class TutTemplateListListener implements ConnectionListener {
    public final TutTemplateSelector activity;

    public TutTemplateListListener(TutTemplateSelector activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardTemplatesRes res = new Gson().fromJson(result, JSONGetCardTemplatesRes.class);
        // The list is cleared on every reply, so templates from an earlier load never remain.
        activity.templates.clear();
        if (res.templates != null) {
            activity.templates.addAll(res.templates);
        }
        // The placeholder goes in after the real templates at index 0, so a reply with no
        // templates still leaves a one-item list.
        activity.templates.add(0, new CardTemplatesItem("MoreTemplate"));
        activity.setupTemplateList();
    }
}
