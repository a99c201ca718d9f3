package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The birthday field opens the month/day picker, which starts at the stored "MM/dd" tag and
 * writes the choice back into the field and its tag.
 */
public class BirthdayClickListener implements View.OnClickListener {
    public final UpdateProfileInfo activity;

    public BirthdayClickListener(UpdateProfileInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showMonthPickerDialog(activity, activity.birthday);
    }
}
