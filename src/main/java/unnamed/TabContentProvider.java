/*
 * Supplies tab content for the MainActivity TabHost. It returns the activity's
 * android.R.id.tabcontent view whatever the tag, so every tab shares that one container view.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.MainActivity;

public class TabContentProvider implements TabHost.TabContentFactory {
	public final MainActivity activity;

	public TabContentProvider(MainActivity activity) {
		this.activity = activity;
	}

	@Override public View createTabContent(String tag) {
		return activity.findViewById(android.R.id.tabcontent);
	}
}
