/*
 * Drives chat searching in a ChatListFragment from a SearchView: submitting shows the refresh
 * indicator, requests page 1 for the keyword and drops focus, while typing schedules one delayed
 * search on the main thread, and clearing the text cancels it and reloads at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChatListFragment;

public class ChatSearchListener implements SearchView.OnQueryTextListener {
    public final ChatListFragment fragment;
    public Handler handler;
    public Runnable pendingSearch;

    public ChatSearchListener(ChatListFragment chatListFragment) {
        this.fragment = chatListFragment;
        // The handler uses the main looper, so delayed searches run on the UI thread whichever
        // thread created this listener.
        handler = new Handler(Looper.getMainLooper());

    }


    @Override
    public boolean onQueryTextSubmit(String keyword) {

        fragment.mSwipeRefreshLayout.setRefreshing(true);
        fragment.getChatCustomer(false, 1, keyword);

        fragment.searchChatter.clearFocus();
        // Returning false lets the SearchView carry out its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        if (Global.isDataExist(s)) {

            // Debounce: only search once typing pauses for a second.
            handler.removeCallbacks(pendingSearch);
            pendingSearch = new ChatSearchRunnable(this, s);
            handler.postDelayed(pendingSearch, 1000);


        } else {

            // Cancelling first keeps a stale keyword search from running after this reload.
            handler.removeCallbacks(pendingSearch);
            fragment.getChatCustomer(true, 1,s);

        }
        return false;
    }
}
