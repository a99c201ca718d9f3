/*
 * On click, opens the chat list's create-group screen only when Global.isNot1QR returns true for
 * the fragment's activity; otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChatListFragment;

public class CreateGroupClickListener implements View.OnClickListener {

    public final ChatListFragment fragment;

    public CreateGroupClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (Global.isNot1QR(fragment.getActivity()))
            fragment.showCreateGroup();

    }
}
