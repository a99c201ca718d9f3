/*
 * Click listener tied to a stats fragment and one text view; on click it reads that view's current
 * text as a string.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.VBCStatsAverageFragment;

public class StatsClickListener implements View.OnClickListener {

    public final TextView valueView;
    public final VBCStatsAverageFragment fragment;

    public StatsClickListener(VBCStatsAverageFragment fragment, TextView valueView) {
        this.fragment = fragment;
        this.valueView = valueView;
    }

    @Override
    public void onClick(View view) {
        valueView.getText().toString();
    }
}
