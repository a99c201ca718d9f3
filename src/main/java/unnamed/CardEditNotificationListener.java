package unnamed;

import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The people who received the card were notified of the edit; the preview closes with the card
 * marked as updated (as the "no" answer does without notifying).
 */
public class CardEditNotificationListener implements ConnectionListener {
    public final PreviewNewVBC activity;

    public CardEditNotificationListener(PreviewNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        activity.finishWithCardUpdated();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }
}
