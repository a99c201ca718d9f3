/*
 * Copies the fragment's link to the system clipboard when the view is tapped and confirms with a
 * short toast. The link is read at click time, so it is whatever value the fragment holds at that
 * moment, such as the one set by its settings reply.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.Send1QRCardFragment;

public class QRCardCopyLinkClickListener implements View.OnClickListener{

    public final Send1QRCardFragment fragment;

    public QRCardCopyLinkClickListener(Send1QRCardFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) this.fragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the full link being shared (the text view shows it without "https://").
        ClipData clip = ClipData.newPlainText("label", this.fragment.link);
        // The clip label only describes the clip; the text that gets pasted is the link itself.
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this.fragment.getActivity(), R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }
}
