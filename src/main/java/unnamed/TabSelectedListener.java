package unnamed;

import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ChatListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * On a new chat tab, sorting is offered only for the list tabs, and a list tab reloads with the
 * current sort.
 */
public class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ChatFragment fragment;

    public TabSelectedListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        fragment.setSortItemVisible(fragment.getCurrentFragment() instanceof ChatListFragment);
        fragment.setRefreshChatList();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
