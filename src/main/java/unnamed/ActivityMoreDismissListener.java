/*
 * On click, dismisses the DialogActivityMore it was built with; the clicked view is not used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogActivityMore;

public class ActivityMoreDismissListener implements View.OnClickListener {

    public final DialogActivityMore dialog;

    public ActivityMoreDismissListener(DialogActivityMore dialogActivityMore) {
        dialog = dialogActivityMore;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
