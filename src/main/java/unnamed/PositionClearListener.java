package unnamed;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.activity.AddNewContact;

import java.util.List;

/**
 * Arrow beside the position field: steps the field to the next candidate the card scan found.
 */
public class PositionClearListener implements View.OnClickListener {
    public final AddNewContact activity;

    public PositionClearListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> candidates = activity.jobTitles;
        EditText field = activity.editPosition;
        // The arrow is shown only when the scan found candidates. A text that is not one of them
        // (indexOf -1) starts again at the first; the last wraps round to the first.
        int index = candidates.indexOf(field.getText().toString());
        index = (index + 1) % candidates.size();
        field.setText(candidates.get(index));
    }
}
