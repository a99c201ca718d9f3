package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.GeneralStatsFragment;

/**
 * The day picker of the daily stats: the chosen date is written into the date field and its tag,
 * then the click on the refresh layout (SwipeClickListener) reloads the stats for it.
 */
public class DateClickListener implements View.OnClickListener {
    public final GeneralStatsFragment fragment;

    public DateClickListener(GeneralStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showSimpleDatePickerDialog(fragment.getActivity(), GeneralStatsFragment.getDateText(fragment),
                "MM/dd/yyyy", GeneralStatsFragment.getSwipeRefresh(fragment));
    }
}
