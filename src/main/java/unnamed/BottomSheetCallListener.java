package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * "Call" in the phone bottom sheet: closes the sheet and calls the card's number, asking for the
 * call permission first when needed (the grant continues in onRequestPermissionsResult).
 */
public class BottomSheetCallListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public BottomSheetCallListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneDialog.dismiss();
        if (ContextCompat.checkSelfPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            fragment.requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, fragment.permissionRequestCode);
        } else {
            fragment.callPhone();
        }
    }
}
