/*
 * Makes the keyboard's Done action act as a press of the activity's check button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brideza.enterprise.activity.PreLoginActivity;

public class PreLoginEditorActionListener implements TextView.OnEditorActionListener {

    public final PreLoginActivity activity;

    public PreLoginEditorActionListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
        // Only IME_ACTION_DONE is consumed, by returning true. Any other action id returns false,
        // so the TextView handles it as usual.
        if (id == EditorInfo.IME_ACTION_DONE) {
            PreLoginActivity.getCheckButton(activity).performClick();
            return true;
        }
        return false;
    }
}
