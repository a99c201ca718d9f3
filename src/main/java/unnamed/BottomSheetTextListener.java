package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.VBCViewFragment;

/**
 * "Text" in the phone bottom sheet: closes the sheet and opens a new SMS to the card's number.
 */
public class BottomSheetTextListener implements View.OnClickListener {
    public final VBCViewFragment fragment;

    public BottomSheetTextListener(VBCViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + VBCViewFragment.getCard(fragment).phone));
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            // No messaging app installed.
            Global.error(e);
        }
    }
}
