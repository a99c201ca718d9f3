package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.tutorial.TutMainActivity;

/**
 * Skip ends the tutorial: no step is left and the app's main screen opens.
 */
public class SkipButtonClickListener implements View.OnClickListener {
    public final TutMainActivity activity;

    public SkipButtonClickListener(TutMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TutMainActivity.mType = TutMainActivity.TYPE_NONE;
        Global.setIsTutorial(activity, false);
        activity.callMainActivity();
    }
}
