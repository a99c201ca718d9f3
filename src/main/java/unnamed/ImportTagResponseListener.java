/*
 * Parses a tag list reply for the contacts screen, then selects the first tag or shows the no-tags
 * state.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.json.JSONGetTagsRes;
import com.google.gson.Gson;

public class ImportTagResponseListener implements ConnectionListener {

    public final ContactsFragment fragment;

    public ImportTagResponseListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String responseError) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), responseError, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetTagsRes js = new Gson().fromJson(result, JSONGetTagsRes.class);

        // A null list and an empty list both lead to showNoTags. With tag ids 7 and 9, id 7 is
        // selected.
        if (js.tags != null && js.tags.size() > 0) {
            ContactsFragment.selectTag(fragment, js.tags.get(0).getTag_id());
        } else
            ContactsFragment.showNoTags(fragment);
    }
}
