package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.TemplateSelector;

/**
 * The template/colour switch shows one of the two lists; the hidden one keeps its space
 * (INVISIBLE), so the layout does not shift.
 */
public class ColorGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final TemplateSelector activity;

    public ColorGroupCheckedListener(TemplateSelector activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_color) {
            activity.templateRecycler.setVisibility(View.INVISIBLE);
            activity.colorRecycler.setVisibility(View.VISIBLE);
        } else if (checkedId == R.id.radio_template) {
            activity.templateRecycler.setVisibility(View.VISIBLE);
            activity.colorRecycler.setVisibility(View.INVISIBLE);
        }
    }
}
