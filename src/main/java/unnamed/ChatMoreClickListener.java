/*
 * On click, calls getConnectionMore on the ChatActivity with the group id read from that activity
 * at click time, so the current id is always used.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;

public class ChatMoreClickListener implements View.OnClickListener {

    public final ChatActivity activity;

    public ChatMoreClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.getConnectionMore(ChatActivity.getGroupId(activity));
    }
}
