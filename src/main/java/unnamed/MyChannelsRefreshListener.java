/*
 * Swipe-to-refresh handler that asks the fragment to search channels again from page 1, passing
 * false as the flag.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.MyChannelsFragment;

public class MyChannelsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final MyChannelsFragment fragment;

    public MyChannelsRefreshListener(MyChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MyChannelsFragment.searchChannels(fragment, false, 1);
    }
}
