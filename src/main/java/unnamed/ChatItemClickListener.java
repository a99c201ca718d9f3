/*
 * Opens the tapped chat message: images are previewed in a dialog with a transparent window
 * background, documents go to whatever app handles ACTION_VIEW for the message, and other types do
 * nothing. Group chat bodies are JSON, so Gson extracts the message text first.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogPreviewPhoto;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;

public class ChatItemClickListener implements AdapterView.OnItemClickListener {
	public final ChatActivity activity;

	public ChatItemClickListener(ChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes straight into the activity's message list, so that list must match the
		// adapter's order.
		ChatMessageItem messageItem = ChatActivity.getMessages(activity).get(position);
		String msg_body = messageItem.msg_body;

		if (messageItem.isGroupChat()) {
			GroupChatMsgItem item = new Gson().fromJson(messageItem.msg_body, GroupChatMsgItem.class);
			msg_body = item.getMessage();
		}

		if (ChatHelper.getMsgType(msg_body).equals("image")) {
			Dialog dialog;
			dialog = new DialogPreviewPhoto(activity, activity.getString(R.string.image), msg_body);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			dialog.show();
		} else if (ChatHelper.getMsgType(msg_body).equals("document")) {

			// The message body itself is parsed as the URI.
			Uri uri = Uri.parse(msg_body);
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
			// If no installed app handles the intent, startActivity throws
			// ActivityNotFoundException.
			activity.startActivity(browserIntent);
		}
	}
}
