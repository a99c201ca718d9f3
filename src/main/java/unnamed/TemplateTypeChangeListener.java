/*
 * Switches the tutorial template selector between its template list and its color list. The list
 * whose radio button was checked is shown and the other is hidden.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

public class TemplateTypeChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final TutTemplateSelector tutTemplateSelector;

    public TemplateTypeChangeListener(TutTemplateSelector pTutTemplateSelector) {
        tutTemplateSelector = pTutTemplateSelector;
    }

    @Override
    public void onCheckedChanged(RadioGroup paramRadioGroup, int paramInt) {
        switch (paramInt) {
            // Other ids leave both lists as they are.
            default:
                return;

            case R.id.radio_color:
                // INVISIBLE rather than GONE keeps the hidden list's layout space, so the swap
                // does not shift nearby views.
                TutTemplateSelector.getTemplateRecycler(tutTemplateSelector).setVisibility(View.INVISIBLE);
                TutTemplateSelector.getColorRecycler(tutTemplateSelector).setVisibility(View.VISIBLE);
                return;

            case R.id.radio_template:
                TutTemplateSelector.getTemplateRecycler(tutTemplateSelector).setVisibility(View.VISIBLE);
                TutTemplateSelector.getColorRecycler(tutTemplateSelector).setVisibility(View.INVISIBLE);
                return;
        }
    }
}
