/*
 * Runs when the server accepts a new pixel id for a card. The response body itself is never read.
 * On error the dialog stays open behind an error box; on success the dialog's card is updated, the
 * dialog closes and its listener is called.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogFacebookPixel;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The pixel id was saved: the card takes it, the dialog closes and the caller gets the card.
 */
public class SetPixelCallback implements ConnectionListener {
    public final DialogFacebookPixel dialog;
    public final String trackId;

    public SetPixelCallback(DialogFacebookPixel dialog, String trackId) {
        this.dialog = dialog;
        this.trackId = trackId;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) dialog.activity, error, true);
    }

    @Override
    public void onResult(String result) {
        // This is set before dismissing and calling back, so the listener gets a card that already
        // carries the new id.
        dialog.card.facebook_pixel = trackId;
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.buttonClicked(dialog.card);
        }
    }
}
