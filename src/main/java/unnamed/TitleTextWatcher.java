/*
 * Copies an edit field's text into the intro's titleText after each change, then lets the intro
 * recompute whether Done is enabled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.AddNewIntro;

/**
 * Keeps the intro title and the Done state up to date.
 */
public class TitleTextWatcher implements TextWatcher {
    public final AddNewIntro intro;

    public TitleTextWatcher(AddNewIntro intro) {
        this.intro = intro;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The title is stored before updateDoneEnabled runs, so that check sees the new text.
        intro.titleText = s.toString();
        intro.updateDoneEnabled();
    }
}
