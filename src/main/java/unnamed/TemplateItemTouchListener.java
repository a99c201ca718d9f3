package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.design.RecyclerTouchListener;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

/**
 * Taps on the tutorial's color swatches. The "more" swatch opens the color chooser (a Pro
 * feature); any other applies its color to the preview.
 */
public class TemplateItemTouchListener implements RecyclerTouchListener.ClickListener {
    public final TutTemplateSelector activity;

    public TemplateItemTouchListener(TutTemplateSelector activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view, int position) {
        if (activity.colorAdapter.getData().get(position).isMore()) {
            if (Global.isPremiumVbc(activity, "Upgrade to Pro to get access to any color! Match your company branding by including your unique color code, or choose a color from our color wheel. Upgrade to Pro today! Click to learn more.")) {
                activity.showColorChooser(position);
            }
        } else {
            activity.templateColor = activity.colorAdapter.getData().get(position).getBg_color();
            activity.loadPreviewUrl();
        }
    }

    @Override
    public void onLongClick(View view, int position) {
    }
}
