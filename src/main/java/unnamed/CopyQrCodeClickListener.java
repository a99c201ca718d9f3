/*
 * Click listener that copies the fragment's untrackable link to the system clipboard as plain text
 * and shows a short confirmation toast.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.GenerateQRCodeFragment;

public class CopyQrCodeClickListener implements View.OnClickListener {

    public final GenerateQRCodeFragment fragment;

    public CopyQrCodeClickListener(GenerateQRCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // getActivity must be non-null here, so this works only while the fragment is attached.
        ClipboardManager clipboard = (ClipboardManager) fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // "label" is the clip's description, not part of the copied text.
        ClipData clip = ClipData.newPlainText("label", GenerateQRCodeFragment.getUntrackableLink(fragment));
        clipboard.setPrimaryClip(clip);
        Toast.makeText(fragment.getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
