/*
 * Tab content factory that gives every tab the activity's single tabcontent view, whatever the
 * tag.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import com.brideza.enterprise.activity.WaveActivity;

public class WaveTabContentFactory implements TabHost.TabContentFactory
{
    public final WaveActivity activity;
    
    public WaveTabContentFactory(WaveActivity activity_) {
        this.activity = activity_;
    }

    @Override
    public View createTabContent(String tag) {
        return this.activity.findViewById(android.R.id.tabcontent);
    }
}
