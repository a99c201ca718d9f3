package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.activity.BonusTrackMoreActivity;

/**
 * Reaching the end of the list loads the next page of referrals, once per page: the request is
 * made only while no page is pending and the last reply said more users exist
 * (see BonusDetailListener).
 */
public class BonusListScrollListener implements AbsListView.OnScrollListener {
    public final BonusTrackMoreActivity activity;

    public BonusListScrollListener(BonusTrackMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                && BonusTrackMoreActivity.getNextPage(activity) == BonusTrackMoreActivity.getPage(activity) + 1) {
            BonusTrackMoreActivity.requestPage(activity, BonusTrackMoreActivity.takeNextPage(activity));
        }
    }
}
