/*
 * Receives the intros request response for a fragment, parses the JSON into the fragment's list
 * and updates its adapter, or shows an error; in both cases the refreshing indicator is hidden.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.IntrosFragment;
import com.brideza.enterprise.json.JSONGetIntrosRes;
import com.brideza.enterprise.model.IntrosListItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class IntrosResultListener implements ConnectionListener {
    public final IntrosFragment fragment;
    public final boolean refresh;

    public IntrosResultListener(IntrosFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(String error) {
        // On error the fragment's visibility is updated and the refreshing indicator hidden before
        // the error dialog opens.
        IntrosFragment.updateVisibilityFor(fragment);
        IntrosFragment.hideRefreshingFor(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String data) {
        Gson gson = new Gson();
        JSONGetIntrosRes res = gson.fromJson(data, JSONGetIntrosRes.class);
        List<IntrosListItem> intros = res.intros;
        // A missing intros array becomes an empty list, so the fragment never stores null.
        if (intros != null) {
            IntrosFragment.setIntros(fragment, intros);
        } else {
            IntrosFragment.setIntros(fragment, new ArrayList<>());
        }
        // A true refresh flag calls setupAdapterFor, and false calls refreshAdapterFor.
        if (refresh) {
            IntrosFragment.setupAdapterFor(fragment);
        } else {
            IntrosFragment.refreshAdapterFor(fragment);
        }
        IntrosFragment.hideRefreshingFor(fragment);
    }
}
