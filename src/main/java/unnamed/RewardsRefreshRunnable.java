/*
 * Deferred step that applies a stored filter query to the rewards fragment and reloads page 1 at
 * the current level, so the filtered results start from the first page.
 */
package unnamed;

import com.brideza.enterprise.fragment.RewardsFragment;

public class RewardsRefreshRunnable implements Runnable {
    public final String query;
    public final RewardsOwner owner;

    public RewardsRefreshRunnable(RewardsOwner owner, String query)
    {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public void run()
    {
        RewardsFragment.setFilter(owner.fragment, query);
        RewardsFragment.loadPage(owner.fragment, RewardsFragment.getCurrentLevel(), 1);
    }
}
