package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.tutorial.InviteCodeFragment;

/**
 * Scans an invite code from a QR code; it comes back as request 81 (INVITE_CODE) into the field.
 */
public class InviteCodeScanQrClickListener implements View.OnClickListener {
    public final InviteCodeFragment fragment;

    public InviteCodeScanQrClickListener(InviteCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ScanQRCodeActivity.class);
        intent.putExtra("FROM_INVITE_CODE", true);
        fragment.startActivityForResult(intent, 81);
    }
}
