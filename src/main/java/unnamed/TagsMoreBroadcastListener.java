/*
 * Broadcast-dialog click callback for TagsMoreActivity. Its buttonClicked does nothing, so a click
 * leaves the activity and the entered text untouched.
 */
package unnamed;

import com.brideza.enterprise.activity.TagsMoreActivity;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;

public class TagsMoreBroadcastListener implements DialogBroadcastMsg.clickListener{
    public final TagsMoreActivity  activity;

    public TagsMoreBroadcastListener(TagsMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(String text) {}
}
