package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetCardMoreRes;
import com.google.gson.Gson;

/**
 * Reply to loading the card just saved: puts it into the shared card list (replacing the edited
 * card, or adding a new one; promotional cards stay out of the list) and opens the preview.
 */
public class FetchCardResponseListener implements ConnectionListener {
    public final AddNewUnivVBC activity;

    public FetchCardResponseListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardMoreRes res = new Gson().fromJson(result, JSONGetCardMoreRes.class);
        if (res.card != null && !activity.isPromotional) {
            if (activity.isUpdate) {
                int position = MainFragment.getCardPosition(res.card.card_id);
                if (position >= 0 && position < MainFragment.mCards.size()) {
                    MainFragment.mCards.set(position, res.card);
                }
            } else {
                MainFragment.mCards.add(res.card);
            }
        }
        activity.dismissLoading();
        activity.openPreview(result);
    }
}
