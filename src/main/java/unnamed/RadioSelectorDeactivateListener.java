package unnamed;

import android.view.View;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogRadioSelector;
import com.brideza.enterprise.model.CancelSurveyItem;

/**
 * Deactivate sends the chosen reason: its id, its title and, for a "text" reason, what was typed.
 * The radio ids are the reasons' positions. Without a chosen reason nothing is sent.
 */
public class RadioSelectorDeactivateListener implements View.OnClickListener {
    public final DialogRadioSelector dialog;

    public RadioSelectorDeactivateListener(DialogRadioSelector dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int index = dialog.radioGroup.getCheckedRadioButtonId();
        if (index < 0 || index >= dialog.surveyItems.size()) {
            Toast.makeText(dialog.activity, R.string.why_canceling_elify_desc_, Toast.LENGTH_SHORT).show();
            return;
        }
        CancelSurveyItem item = dialog.surveyItems.get(index);
        String description = "text".equals(item.cancellation_survey_type) ? dialog.customEdit.getText().toString().trim() : "";
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.buttonClicked(item.cancellation_survey_id, item.cancellation_survey_title, description);
        }
    }
}
