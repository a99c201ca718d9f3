/*
 * Gives every tab the same content, the activity's view with id android.R.id.tabcontent, whatever
 * the tag. The lookup returns null if the activity has no such view.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.WaveActivity;

public class WaveActivitiesStatsTabContentFactory implements TabHost.TabContentFactory {

    public final WaveActivity activity;

    public WaveActivitiesStatsTabContentFactory(WaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(android.R.id.tabcontent);
    }
}
