/*
 * Keeps the chat screen's send button in step with the message box; only the after-change callback
 * does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.activity.ChatActivity;

/**
 * The send button is usable only while the message box holds text.
 */
public class ChatMessageTextWatcher implements TextWatcher {
    public final ChatActivity activity;

    public ChatMessageTextWatcher(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // trim() makes whitespace-only text count as empty: "  " disables the button, while " a"
        // enables it.
        activity.sendButton.setEnabled(s.toString().trim().length() > 0);
    }
}
