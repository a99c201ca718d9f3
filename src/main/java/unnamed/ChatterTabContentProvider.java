/*
 * Supplies TabHost tab content by returning the activity's existing android.R.id.tabcontent
 * container; the tag is ignored, so each tab gets that same view.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.MainActivity;

public class ChatterTabContentProvider implements TabHost.TabContentFactory {

    public final MainActivity activity;

    public ChatterTabContentProvider(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public View createTabContent(String tag) {
        return activity.findViewById(android.R.id.tabcontent);
    }
}
