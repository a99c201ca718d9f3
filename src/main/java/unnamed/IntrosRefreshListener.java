package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.IntrosFragment;

/**
 * Pull-to-refresh reloads the intros (the spinner stands in for the loading dialog).
 */
public class IntrosRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final IntrosFragment fragment;

    public IntrosRefreshListener(IntrosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadIntros(false);
    }
}
