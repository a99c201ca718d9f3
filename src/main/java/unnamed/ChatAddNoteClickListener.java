/*
 * On click, closes the chat's bottom sheet and opens the note editor for the selected contact.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.activity.ChatActivity;
import com.google.gson.Gson;

public class ChatAddNoteClickListener implements View.OnClickListener {

    public final ChatActivity activity;

    public ChatAddNoteClickListener(ChatActivity c) {
        activity = c;
    }

    @Override
    public void onClick(View v) {

        // The sheet is dismissed at once, without animation, before the new screen starts.
        ChatActivity.getBottomSheet(activity).dismissImmediately();

        Intent intentAddNote = new Intent(activity, AddNewNote.class);
        // The contact is sent to AddNewNote as a Gson JSON string under the "CON_INFO" key.
        intentAddNote.putExtra("CON_INFO", new Gson().toJson(ChatActivity.getSelectedContact(activity)));
        activity.startActivity(intentAddNote);

    }

}
