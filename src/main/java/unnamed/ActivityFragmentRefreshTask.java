/*
 * Runnable that turns on the refresh indicator of the host's ActivityFragment. It then calls
 * loadActivities with false, 1 and the stored refresh type.
 */
package unnamed;

import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityFragmentRefreshTask implements Runnable{

    public final String refreshType;
    public final ActivitySearchListener host;

    public ActivityFragmentRefreshTask(ActivitySearchListener host, String type) {
        this.host = host;
        this.refreshType = type;
    }

    @Override
    public void run() {
        // This task turns the indicator on before the load starts; it never turns it off.
        ActivityFragment.getRefreshLayout(host.fragment).setRefreshing(true);
        ActivityFragment.loadActivities(host.fragment, false, Integer.valueOf(1), refreshType);
    }

}
