package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brideza.enterprise.activity.AddNewIntro;

/**
 * "Primary card" shows the card chooser while checked; getIntroItem sends the chosen card only
 * while it is checked.
 */
public class PrimaryCardCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AddNewIntro intro;

    public PrimaryCardCheckListener(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        intro.chooseCardLayout.setVisibility(isChecked ? View.VISIBLE : View.GONE);
    }
}
