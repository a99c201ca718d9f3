/*
 * Handles the outcome of a contact load started from an ActivityFragment. An error shows an error
 * dialog on the fragment's activity, while a result opens ContactsMore with the raw JSON and the
 * card-request flag attached as extras.
 */
package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityContactLoadListener implements ConnectionListener {

    public final ActivityFragment fragment;
    public final boolean cardRequest;

    public ActivityContactLoadListener(ActivityFragment fragment, boolean cardRequest) {
        this.fragment = fragment;
        this.cardRequest = cardRequest;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String jsonResult) {

        Intent intent = new Intent(fragment.getActivity(), ContactsMore.class);

        // The JSON text is passed unparsed; the opened screen receives it under CON_RESPONSE.
        intent.putExtra("CON_RESPONSE", jsonResult);
        intent.putExtra("CARD_REQUEST", cardRequest);
        fragment.startActivity(intent);
    }
}
