/*
 * Receives the cancellation survey reply for the billing screen. On success it parses the JSON
 * with Gson, shows the cancellation_survey options in a radio selector dialog, and routes the
 * confirmed choice to a RadioSelectionListener that holds this listener. On error it shows an
 * error dialog.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogRadioSelector;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BillingInfoFragment;
import com.brideza.enterprise.json.JSONCancelSurveyRes;
import com.google.gson.Gson;

public class BillingCancelSurveyListener implements ConnectionListener {

    public final BillingInfoFragment fragment;

    public BillingCancelSurveyListener(BillingInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String responseError) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), responseError, true);
    }

    @Override
    public void onResult(String result) {
        JSONCancelSurveyRes js = new Gson().fromJson(result, JSONCancelSurveyRes.class);

        DialogRadioSelector radiosel = new DialogRadioSelector(fragment.getActivity(), js.cancellation_survey);

        radiosel.setYesClickListener(new RadioSelectionListener(BillingCancelSurveyListener.this));

        radiosel.show();
    }
}
