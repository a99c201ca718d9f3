package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.brideza.enterprise.tutorial.AddContactTutFragment;
import com.brideza.enterprise.tutorial.TutMoreActivity;
import com.google.gson.Gson;

/**
 * Reply to loading the contact the tutorial just created: puts it at the top of the cached
 * contacts and moves the tutorial on to its congratulations page.
 */
public class AddContactTutFetchListener implements ConnectionListener {
    public final AddContactTutFragment fragment;

    public AddContactTutFetchListener(AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetContactInfoRes res = new Gson().fromJson(result, JSONGetContactInfoRes.class);
        // An empty cache stays empty; the contacts screen loads the full list later.
        if (GlobalContacts.Contacts_All.size() > 0) {
            GlobalContacts.Contacts_All.add(0, res.contact);
        }
        Global.isRefreshContacts = true;
        ((TutMoreActivity) fragment.getActivity()).showCongratulationsFragment();
    }
}
