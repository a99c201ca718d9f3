/*
 * Forwards the raw server reply of a contacts request to the ContactsMore screen as the
 * CON_RESPONSE extra, or shows an error dialog when the request fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public final class ContactsResultListener implements ConnectionListener {

    public final Activity activity;

    public ContactsResultListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String message) {
        // The cast requires a FragmentActivity; any other Activity throws ClassCastException.
        GlobalDialogs.showErrorDialog((FragmentActivity) activity, message, true);
    }

    @Override
    public void onResult(String result) {
        Intent intent = new Intent(activity, ContactsMore.class);
        intent.putExtra("CON_RESPONSE", result);
        activity.startActivity(intent);
    }
}
