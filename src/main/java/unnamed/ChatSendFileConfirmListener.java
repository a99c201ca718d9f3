/*
 * Confirm-dialog callback that, when the user confirms, uploads the file whose Uri is the data of
 * the stored Intent through ChatActivity.invokeUploadFile. The DialogFragment argument is not
 * used.
 */
package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ChatSendFileConfirmListener implements  DialogConfirm.clickListener{
    public final Intent intent;
    public final ChatActivity activity;

    public ChatSendFileConfirmListener(ChatActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        ChatActivity.invokeUploadFile(activity, intent.getData());
    }

}
