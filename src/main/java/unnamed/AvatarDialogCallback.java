/*
 * Button callback for a dialog in AddContactFragment. It sets the fragment's skip-scan-prompt flag
 * to true and then runs card recognition on the bitmap captured at construction.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AvatarDialogCallback implements MaterialDialog.SingleButtonCallback {
    public final AddContactFragment fragment;
    public final Bitmap bitmap;

    public AvatarDialogCallback(AddContactFragment fragment, Bitmap bitmap) {
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // The flag is set before recognition starts, so recognizeCardFor already sees it.
        AddContactFragment.setSkipScanPrompt(fragment, true);
        AddContactFragment.recognizeCardFor(fragment, bitmap);
    }
}
