package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;

/**
 * Paper clip in the chat: picks a file to send, asking for storage access first when needed.
 */
public class AttachClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public AttachClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.requestFilePick();
    }
}
