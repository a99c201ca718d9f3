/*
 * Confirm handler that opens a fixed web address in an external viewer, using the activity held by
 * the password reset response listener.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class OpenUrlConfirmListener implements DialogConfirm.clickListener {
    public final PasswordResetResponseListener host;

    public OpenUrlConfirmListener(PasswordResetResponseListener host) {
        this.host=host;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        Uri uri= Uri.parse("https://vendor.example");
        Intent intent=new Intent(Intent.ACTION_VIEW, uri);
        // The host's activity field must still be set when the dialog is confirmed.
        host.activity.startActivity(intent);
    }
}
