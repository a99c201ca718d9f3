/*
 * On click, dismisses the DialogStatsMore it was built with; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogStatsMore;

public class StatsMoreDismissListener implements View.OnClickListener {

    public final DialogStatsMore dialog;

    public StatsMoreDismissListener(DialogStatsMore dialogStatsMore) {
        dialog = dialogStatsMore;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
