/*
 * Forwards a click on the sort control to ChatFragment, handing the clicked view on to
 * showPopupMenu.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ChatFragment;

public class ChatSortClickListener implements View.OnClickListener {
    public final ChatFragment fragment;

    public ChatSortClickListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showPopupMenu(v);
    }
}
