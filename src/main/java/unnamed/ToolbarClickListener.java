package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;

/**
 * Tapping the toolbar (the chatter's name and status) opens the chatter's contact, as the
 * connection-info button does.
 */
public class ToolbarClickListener implements View.OnClickListener {
    public final ChatActivity activity;

    public ToolbarClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.getConnectionMore(activity.groupId);
    }
}
