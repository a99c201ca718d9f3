/*
 * Handles the server reply for one of two card lists in TheirSharedCardActivity. It parses the
 * JSON and stores the cards as shared cards when listType is 0, or as other cards otherwise. It
 * then asks the activity to show that list. If the shared list is empty, it hides the shared group
 * and the clone menu and requests card confirmation. Errors are shown in a dialog.
 */
package unnamed;

import android.widget.LinearLayout;

import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CardListListener implements ConnectionListener {

    public final TheirSharedCardActivity activity;
    public final int listType;

    public CardListListener(TheirSharedCardActivity activity, int listType) {
        this.activity = activity;
        this.listType = listType;
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog(activity, message, true);
    }

    @Override
    public void onResult(String result) {
        final JSONGetCardListRes jsGetCardListRes = new Gson().fromJson(result, JSONGetCardListRes.class);

        // A reply without a cards field stores an empty list instead.
        if (jsGetCardListRes.cards != null) {
            if (listType == 0) {
                TheirSharedCardActivity.setSharedCards(activity,jsGetCardListRes.cards);
            } else {
                TheirSharedCardActivity.setOtherCards(activity,jsGetCardListRes.cards);
            }
        } else {
            if (listType == 0) {
                TheirSharedCardActivity.setSharedCards(activity,new ArrayList<CardsItem>());
            } else {
                TheirSharedCardActivity.setOtherCards(activity,new ArrayList<CardsItem>());
            }
        }
        TheirSharedCardActivity.callShowCards(activity,listType);
        // This check reads the shared list whatever listType is, so it can also fire after the
        // other list is loaded.
        if (TheirSharedCardActivity.getSharedCards(activity).size() == 0) {
            TheirSharedCardActivity.getSharedGroup(activity).setVisibility(LinearLayout.GONE);
            TheirSharedCardActivity.callSetCloneMenuVisible(activity,false);
            TheirSharedCardActivity.callRequestCardConfirm(activity);
        }
    }
}
