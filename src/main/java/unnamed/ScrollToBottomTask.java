/*
 * Selects the last row of ChatActivity's list view; with an empty adapter the position passed is
 * -1.
 */
package unnamed;

import com.brideza.enterprise.activity.ChatActivity;

public final class ScrollToBottomTask implements Runnable {
    @Override
    public final void run() {
        ChatActivity.getListView().setSelection(ChatActivity.getAdapter().getCount() - 1);
    }
}
