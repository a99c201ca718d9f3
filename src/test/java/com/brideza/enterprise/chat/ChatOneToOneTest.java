/*
 * Robolectric tests that drive the signed-in user's one-to-one chat with a second account, which
 * is connected over XMPP through Smack. Each test opens the chat by tapping the "Dave Park" row on
 * the first page of the chat tab, and waits until the history has loaded. It then sends text both
 * ways, attaches files through the captured chooser intent, or uses the chat tools. Outgoing
 * messages are checked in the peer's inbox list, and incoming ones by the texts shown on screen.
 * The backend is reset once per class and Chat.close runs after each test, so stored history
 * carries over from one test to the next.
 */
package com.brideza.enterprise.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ChatListFragment;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.Backend;
import stub.backend.ChatRoutes;
import stub.backend.Store;

/** A one-to-one chat: its history, text both ways, a photo, and the chat tools. */
@RunWith(RobolectricTestRunner.class)
public class ChatOneToOneTest {

    @BeforeClass
    public static void resetData() {
        // Runs once before all tests of the class, not before each, so messages stored by one test
        // are still there for the next.
        Backend.reset();
    }

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        Chat.close();
    }

    /** From the Chatter tab into the chat with Dave, once its history is on screen. */
    private static ChatActivity openChatWithDave(MainActivity home) throws Exception {
        // Page 0 of the chat tab's pager holds the list of chats.
        ChatListFragment chats = Chat.listPage(Chat.chatTab(home), 0);
        AppDriver.clickRow(chats.mListView, "Dave Park");
        ChatActivity chat = Chat.opened(home, ChatActivity.class);
        // Both conditions matter: groupId is non-empty only once the chat is set up, and the
        // localized loading text must be gone, so callers see the loaded history and not the
        // placeholder.
        AppDriver.await(() -> chat.groupId.length() > 0 && !AppDriver.texts(chat).contains(home.getString(R.string.msg_loading_please_wait)));
        return chat;
    }

    /** Taps the attach button and picks this file in the file picker. */
    private static void attach(ChatActivity chat, File file) {
        // Granted before the tap, so the attach button goes on to start the chooser that the next
        // line expects.
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(chat, chat.getString(R.string.chat_attach));
        // The chooser was started for a result; the test answers it with RESULT_OK and the file's
        // URI as data, the way a file picker returns a choice.
        Intent picker = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, picker.getAction());
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void historyAndTextBothWays() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example");
        // Obtains a chat token for Ann through the backend's chat routes before the app signs in.
        ChatRoutes.chatToken(Backend.store(), ann);
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));
        // The inbox is a list that fills as Dave's connection receives messages; the awaits below
        // poll it.
        List<Message> daveInbox = Chat.inbox(dave);
        // Dave writes before Ann's app starts, so this one message is waiting for her, which is
        // why the unread count expected next is 1.
        Chat.say(dave, ann, "Dave Park", "Did you get the brochure?");

        MainActivity home = AppDriver.chatHome("ann@acme.example");
        Chat.awaitUnread(home, 1);
        ChatActivity chat = openChatWithDave(home);
        AppDriver.await(() -> AppDriver.texts(chat).contains("Did you get the brochure?"));

        chat.messageInput.setText("Yes, thanks!");
        chat.sendButton.performClick();
        // Sending is asynchronous, so the test polls until Dave's inbox holds the message.
        AppDriver.await(() -> !daveInbox.isEmpty());
        assertEquals("Yes, thanks!", daveInbox.get(0).getBody());
        // The body carries the text and the subject carries the sender's display name, here "Ann
        // Lee".
        assertEquals("Ann Lee", daveInbox.get(0).getSubject());
        assertTrue(AppDriver.texts(chat).contains("Yes, thanks!"));
        // After a send the input field is emptied.
        assertEquals("", chat.messageInput.getText().toString());

        // A second message from Dave, this time while the chat is open, has to appear live.
        Chat.say(dave, ann, "Dave Park", "See you at noon");
        AppDriver.await(() -> AppDriver.texts(chat).contains("See you at noon"));

        // back in the list, the chat shows the last message, and a reopened chat its whole history
        AppDriver.back(chat, home);
        ChatListFragment chats = Chat.listPage(Chat.chatTab(home), 0);
        // Row 0 of the chat list shows the last of the three messages; the whole row list is the
        // failure message.
        assertTrue(AppDriver.rows(chats.mListView).toString(), AppDriver.rows(chats.mListView).get(0).contains("See you at noon"));
        ChatActivity again = openChatWithDave(home);
        // A reopened chat reloads the history in both directions: Dave's two messages and Ann's
        // reply.
        AppDriver.await(() -> AppDriver.texts(again).containsAll(List.of("Did you get the brochure?", "Yes, thanks!", "See you at noon")));
    }

    @Test
    public void sendPhotoAndUseChatTools() throws Exception {
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));
        List<Message> daveInbox = Chat.inbox(dave);
        MainActivity home = AppDriver.chatHome("ann@acme.example");
        ChatActivity chat = openChatWithDave(home);

        File photo = new File(AppDriver.BUILD_DIR, "whiteboard.png");
        // A 40 by 30 pixel bitmap filled with one opaque colour, saved as a PNG at quality 100,
        // gives a real image file to attach.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        attach(chat, photo);
        // Confirms the prompt that follows the pick; until then nothing is sent.
        AppDriver.click(chat, home.getString(R.string.yes));

        AppDriver.await(() -> !daveInbox.isEmpty());
        // The photo reaches Dave as a message whose body is a URL, and the URL ends with the
        // file's name as its last query parameter.
        String url = daveInbox.get(0).getBody();
        assertTrue(url, url.endsWith("&name=whiteboard.png"));
        // Builds the view of the last row in the chat list and waits until its msg_img image is
        // visible, meaning the photo shows as the newest message.
        AppDriver.await(() -> chat.listView.getAdapter().getView(chat.listView.getAdapter().getCount() - 1, null,
                chat.listView).findViewById(R.id.msg_img).getVisibility() == View.VISIBLE);

        // the chat tools: share a card with Dave, a note or a reminder about him
        chat.findViewById(R.id.chat_tools).performClick();
        // Share card starts CardListActivity with a CONTACT_INFO extra that names Dave; the
        // started intent is read, not run.
        AppDriver.click(chat, chat.getString(R.string.chat_share_card));
        Intent share = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.brideza.enterprise.activity.CardListActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("CONTACT_INFO").contains("Dave"));
    }

    @Test
    public void filesThatCannotBeSent() throws Exception {
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));
        List<Message> daveInbox = Chat.inbox(dave);
        MainActivity home = AppDriver.chatHome("ann@acme.example");
        ChatActivity chat = openChatWithDave(home);

        // a kind of file the chat does not take: the app says so
        File text = new File(AppDriver.BUILD_DIR, "notes.txt");
        // A plain text file is a kind the chat refuses, so the app shows the attachment warning
        // instead of sending.
        java.nio.file.Files.writeString(text.toPath(), "call back");
        attach(chat, text);
        AppDriver.click(chat, home.getString(R.string.yes));
        AppDriver.await(() -> AppDriver.dialogTexts().contains(home.getString(R.string.warning_attachment_file_)));
        // Dismisses the warning so that the next attach can run.
        AppDriver.click(chat, home.getString(R.string.ok));

        // an empty document: the server refuses it and the app shows why
        File empty = new File(AppDriver.BUILD_DIR, "empty.pdf");
        // A zero-byte PDF passes the app's type check, but the server refuses it, and its message
        // "The file is empty." is shown in a dialog.
        java.nio.file.Files.write(empty.toPath(), new byte[0]);
        attach(chat, empty);
        AppDriver.click(chat, home.getString(R.string.yes));
        AppDriver.await(() -> AppDriver.dialogTexts().contains("The file is empty."));
        // Neither refused file reached Dave.
        assertTrue(daveInbox.isEmpty());
    }
}
