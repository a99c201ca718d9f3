package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.GeneralStatsFragment;

/**
 * Tapping the chart area reloads the stats, as pulling it does.
 */
public class SwipeClickListener implements View.OnClickListener {
    public final GeneralStatsFragment fragment;

    public SwipeClickListener(GeneralStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.reloadStats();
    }
}
