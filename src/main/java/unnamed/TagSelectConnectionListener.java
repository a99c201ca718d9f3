/*
 * Handles the server reply for a DialogSelectTag request. Errors show a dialog in the dialog's
 * activity. On success the response description is shown as a toast and the dialog is closed, then
 * the chips are reported.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class TagSelectConnectionListener implements ConnectionListener {

    public final DialogSelectTag dialog;

    public TagSelectConnectionListener(DialogSelectTag dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSelectTag.getActivity(dialog), message, true);
    }

    @Override
    public void onResult(String result) {
        Gson gson = new Gson();
        JSONResponse res = gson.fromJson(result, JSONResponse.class);

        // The toast is shown before dismissal; the chips are read after it, from the view the
        // dialog still holds.
        Toast.makeText(DialogSelectTag.getActivity(dialog), res.description, Toast.LENGTH_SHORT).show();
        dialog.dismiss();

        // Without a yes listener the callback is skipped, but the dialog has already been
        // dismissed.
        if (DialogSelectTag.getYesListener(dialog) != null) {
            DialogSelectTag.getYesListener(dialog).buttonClicked(DialogSelectTag.getChipsView(dialog).getChips());
        }
    }
}
