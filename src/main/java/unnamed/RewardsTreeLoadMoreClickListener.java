package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.RewardsTreeListAdapter;

/**
 * The tree's trailing "more" node loads the next page of top-level members.
 */
public class RewardsTreeLoadMoreClickListener implements View.OnClickListener {
    public final RewardsTreeListAdapter adapter;

    public RewardsTreeLoadMoreClickListener(RewardsTreeListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.loadMoreData();
    }
}
