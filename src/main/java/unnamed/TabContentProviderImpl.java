/*
 * Acts as the TabHost content factory for WaveActivity; it ignores the tab tag and returns the
 * activity's android.R.id.tabcontent view, so every tab shares that lookup.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.WaveActivity;

public class TabContentProviderImpl implements TabHost.TabContentFactory {
    public final WaveActivity activity;

    public TabContentProviderImpl(WaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(android.R.id.tabcontent);
    }
}
