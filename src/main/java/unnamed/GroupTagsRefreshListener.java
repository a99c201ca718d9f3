package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;

/**
 * On swipe refresh, it reloads according to the fragment's tag type. The groups string id reloads
 * groups, and the tags string id loads page 1 with false. Any other type makes the refresh do
 * nothing.
 */
public class GroupTagsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BroadcastGroupTagsFragment fragment;

    public GroupTagsRefreshListener(BroadcastGroupTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (BroadcastGroupTagsFragment.getTagType(fragment) == R.string.groups) {

            BroadcastGroupTagsFragment.loadGroups(fragment);
        } else if (BroadcastGroupTagsFragment.getTagType(fragment) == R.string.tags) {
            BroadcastGroupTagsFragment.loadPage(fragment, false, 1);
        }
    }
}
