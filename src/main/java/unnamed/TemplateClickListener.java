/*
 * A click handler for the color list in TemplateSelector. Tapping an entry marked as "more" opens
 * the color chooser only when Global.isPremiumVbc returns true for the given upgrade message. Any
 * other entry sets the template color to its background color and reloads the preview.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.design.RecyclerTouchListener;

public class TemplateClickListener implements RecyclerTouchListener.ClickListener{

    public final TemplateSelector activity;

    public TemplateClickListener(TemplateSelector activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        if (TemplateSelector.getColorAdapter(activity).getData().get(position).isMore()) {

            boolean next = Global.isPremiumVbc(activity,
                    "Upgrade to Pro to get access to any color! " +
                            "Match your company branding by including your unique color code, or choose a color from our color wheel. " +
                            "Upgrade to Pro today! Click to learn more.");
            if (next) TemplateSelector.callShowColorChooser(activity, position);
        } else {
            // The color is read from the adapter's data at the clicked position, so the data and
            // the displayed rows must share indexes.
            TemplateSelector.setTemplateColor(activity, TemplateSelector.getColorAdapter(activity).getData().get(position).getBg_color());
            TemplateSelector.callLoadPreview(activity);
        }
    }

    /**
     * A long press has no effect.
     */
    @Override
    public void onLongClick(View view, int position) {
    }
}
