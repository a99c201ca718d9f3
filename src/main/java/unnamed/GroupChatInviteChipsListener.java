/*
 * Reacts to edits in the invite dialog's chips field. Adding or deleting a chip resets the contact
 * adapter. Text changes are debounced: each change cancels the pending search and schedules a new
 * DelayedSearchRunnable one second later, so in a quick burst of typing only the last change runs.
 * Input that is not recognized is never turned into a chip.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.doodle.android.chips.ChipsView;

public class GroupChatInviteChipsListener implements ChipsView.ChipsListener {

    public final DialogInviteGroupChat chat;
    /**
     * Bound to the main looper, so the delayed search runs on the UI thread whichever thread posts
     * it.
     */
    public Handler searchHandler;
    public Runnable pendingSearch;

    public GroupChatInviteChipsListener(DialogInviteGroupChat chat) {
        this.chat = chat;
        searchHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onChipAdded(ChipsView.Chip chip) {
        DialogInviteGroupChat.ContactAdapter adapter = null;
        adapter.resetAdapter(DialogInviteGroupChat.getAdapter(this.chat));
    }

    @Override
    public void onChipDeleted(ChipsView.Chip chip) {
        DialogInviteGroupChat.ContactAdapter adapter = null;
        adapter.resetAdapter(DialogInviteGroupChat.getAdapter(this.chat));
    }

    @Override
    public void onTextChanged(CharSequence text) {
        searchHandler.removeCallbacks(pendingSearch);
        //Submit a Delayed Runnable with 1000 ms Delay
        pendingSearch = new DelayedSearchRunnable(this, text);
        searchHandler.postDelayed(pendingSearch, 1000);
    }

    @Override
    public boolean onInputNotRecognized(String text) {
        return false;
    }

}
