/*
 * Completion callback for the card list request. It keeps the returned cards on the fragment and
 * then shows the picker with that same list. Errors go to the shared error dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The promotional cards to clone from: they are kept and offered in the card picker titled tag.
 */
public class VBCViewAddCardListListener implements ConnectionListener {
    public final VBCViewAddFragment fragment;
    /**
     * Passed as the first argument of showSelectCardDialog.
     */
    public final String tag;

    public VBCViewAddCardListListener(VBCViewAddFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardListRes res = new Gson().fromJson(result, JSONGetCardListRes.class);
        // A missing cards array becomes an empty list, so promoCards is never null. The list is
        // stored before the dialog opens, so the fragment holds the same list the picker shows.
        fragment.promoCards = res.cards != null ? res.cards : new ArrayList<>();
        fragment.showSelectCardDialog(tag, fragment.promoCards);
    }
}
