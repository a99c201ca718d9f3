/*
 * A click handler that copies the generated link from a GenerateQRLinkFragment to the system
 * clipboard, confirms with a toast, and logs a card_copy_link Firebase Analytics event.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.GenerateQRLinkFragment;

public class CopyLinkClickListener implements View.OnClickListener{

    public final GenerateQRLinkFragment fragment;

    public CopyLinkClickListener(GenerateQRLinkFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is read at click time, so the clip holds whatever the link field shows then,
        // under the fixed label "label".
        ClipData clip = ClipData.newPlainText("label", this.fragment.txtGeneratedLink.getText().toString());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.fragment.getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();

        Bundle bundle = new Bundle();
        // The event's only parameter, is_generate_link, is taken from the fragment at click time.
        bundle.putBoolean("is_generate_link", GenerateQRLinkFragment.isGenerateLink(this.fragment));

        GenerateQRLinkFragment.getFirebaseAnalytics(this.fragment).logEvent("card_copy_link", bundle);
    }
}
