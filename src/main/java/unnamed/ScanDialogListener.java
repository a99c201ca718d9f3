package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.activity.AddNewContact;

/**
 * "Scan this business card?" yes: the cropped card photo goes to OCR. The question is asked once
 * per screen.
 */
public class ScanDialogListener implements MaterialDialog.SingleButtonCallback {
    public final AddNewContact activity;
    public final Bitmap bitmap;

    public ScanDialogListener(AddNewContact activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        activity.scanPrompted = true;
        activity.scanBusinessCard(bitmap);
    }
}
