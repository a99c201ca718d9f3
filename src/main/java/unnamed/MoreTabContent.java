package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.MainActivity;

/**
 * Content of a tab: every tab shares the TabHost's one content container; the screen swaps the
 * fragment inside it when the tab changes.
 */
public class MoreTabContent implements TabHost.TabContentFactory {
    public final MainActivity activity;

    public MoreTabContent(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(android.R.id.tabcontent);
    }
}
