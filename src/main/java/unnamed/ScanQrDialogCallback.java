/*
 * Button callback for a MaterialDialog that finishes the ScanQRCodeActivity held by the
 * ScanQrResultListener, through finishWithResultFor.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.activity.ScanQRCodeActivity;

public class ScanQrDialogCallback implements MaterialDialog.SingleButtonCallback {

    public final ScanQrResultListener handler;

    public ScanQrDialogCallback(ScanQrResultListener handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        // which is not checked, so every button routed here has the same effect.
        ScanQRCodeActivity.finishWithResultFor(this.handler.activity);
    }
}
