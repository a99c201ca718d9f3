/*
 * Shows the custom text field of a DialogRadioSelector only while the checked survey option has
 * type "text", and hides it for any other option.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.dialogs.DialogRadioSelector;
import com.brideza.enterprise.model.CancelSurveyItem;

public class SurveyRadioCheckListener implements RadioGroup.OnCheckedChangeListener
{
    public final DialogRadioSelector selector;

    public SurveyRadioCheckListener(DialogRadioSelector selector)
    {
        this.selector = selector;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The group's checked button id replaces the callback's id and is used directly as an
        // index into the survey item list, so button ids must equal list positions.
        i = DialogRadioSelector.getRadioGroup(selector).getCheckedRadioButtonId();
        CancelSurveyItem item = DialogRadioSelector.getSurveyItems(selector).get(i);

        if (item.cancellation_survey_type.equals("text"))
        {
            DialogRadioSelector.getCustomEdit(selector).setVisibility(View.VISIBLE);
        }
        else
        {
            DialogRadioSelector.getCustomEdit(selector).setVisibility(View.GONE);
        }
    }
}
