package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.AddNewIntro;

/**
 * Keeps the intro message, its length (shown against the 160-character SMS size) and the Done
 * state up to date.
 */
public class MessageTextWatcher implements TextWatcher {
    public final AddNewIntro intro;

    public MessageTextWatcher(AddNewIntro intro) {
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
        intro.messageText = s.toString();
        intro.messageLength = s.length();
        intro.messageCounter.setText(intro.messageLength + "/160");
        intro.updateDoneEnabled();
    }
}
