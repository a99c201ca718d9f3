package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.json.JSONExportContactCSVRes;
import com.google.gson.Gson;

/**
 * Reply to one page of the CSV export: while the server has more contacts the next page is
 * requested under the same export id; after the last page the server's message is shown.
 */
public class ExportResultListener implements ConnectionListener {
    public final ContactsFragment fragment;

    public ExportResultListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // A later export starts again from page 1.
        fragment.exportPage = 0;
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONExportContactCSVRes res = new Gson().fromJson(result, JSONExportContactCSVRes.class);
        if (res.contacts_more) {
            ContactsFragment.invokeExportContacts(fragment, res.export_id);
        } else {
            fragment.exportPage = 0;
            GlobalDialogs.showErrorDialog(fragment.getActivity(), res.description, true);
        }
    }
}
