/*
 * Runs the chat screen for a one-to-one or group conversation. onCreate binds the views, attaches
 * listener objects and sets up the toolbar. If the XMPP connection is already live, it goes on to
 * loadChatData, which reads the chatter from the launching intent, builds the adapter and asks the
 * server for contact details. Outgoing text goes through MyService.xmpp, while history, uploads
 * and group actions are HTTP posts whose replies go to the listener classes. Those listeners reach
 * back into the activity through the static accessors, and the static listView and adapter let
 * addChatData and setData run without an instance.
 */
package com.brideza.enterprise.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.adapter.ChatAdapter;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.DialogEditText;
import com.brideza.enterprise.dialogs.DialogGroupMembers;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONItemIdType;
import com.brideza.enterprise.json.JSONUploadFile;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.xmpp.ChatBodyItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rey.material.app.BottomSheetDialog;
import com.rey.material.util.ViewUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.ChatUploadListener;
import unnamed.InviteMembersListener;
import unnamed.BroadcastListener;
import unnamed.EditGroupNameListener;
import unnamed.GroupMembersListener;
import unnamed.LeaveGroupListener;
import unnamed.ScrollToBottomTask;
import unnamed.ChatDialogConfirmListener;
import unnamed.ShareCardListener;
import unnamed.ChatReminderClickListener;
import unnamed.ChatAddNoteClickListener;
import unnamed.ChatNameListener;
import unnamed.GroupLeaveListener;
import unnamed.ChatHolder;
import unnamed.ContactResponseListener;
import unnamed.ToolbarClickListener;
import unnamed.ChatItemClickListener;
import unnamed.ChatLongClickListener;
import unnamed.ChatScrollListener;
import unnamed.AttachClickListener;
import unnamed.ChatMessageTextWatcher;
import unnamed.SendClickListener;
import unnamed.ChatMoreClickListener;
import unnamed.ChatContactListener;
import unnamed.HistoryResponseListener;
import unnamed.ReconnectTask;
import unnamed.ChatSendFileConfirmListener;

public class ChatActivity extends AppCompatActivity {

    /**
     * Static and shared by every instance; sendTextMessage uses it as the recipient jid, so it
     * must be set through setCurrentChatter before a message is sent.
     */
    public static String currentChatter = "";

    public Toolbar toolbar;
    public TextView titleText;
    public TextView statusText;
    public ImageView statusIcon;
    public ImageView attachButton;
    public EditText messageInput;
    public TextView sendButton;
    public LinearLayout typeLayout;
    public LinearLayout conInfoLayout;

    public BottomSheetDialog bottomSheet;

    /**
     * Declared final with a constant value so it can serve as a case label in
     * onRequestPermissionsResult, matching the code passed to requestPermissions.
     */
    public final int permissionRequestCode = 124;

    /**
     * Read by onBackPressed to decide whether MainActivity is relaunched; loadChatData resets it
     * to false and then takes the FROM_NTF extra when present.
     */
    public boolean fromNotification = false;

    /**
     * Replaced in loadChatData by the JSON in the CHATTER_INFO extra; without extras the empty
     * default item stays in place.
     */
    public ChatCustomerItem chatter = new ChatCustomerItem();
    public String myName = "";

    public String accountId = "";
    /**
     * Only set through setGroupId; it becomes to_id of sent messages, the key for the stored
     * recent message, and the group_id of the rename, leave and delete requests.
     */
    public String groupId = "";
    public boolean isGroupChat = false;

    /**
     * The same list instance is handed to the adapter; loadHistoryPage takes the id at index 0 as
     * the cursor for older pages.
     */
    public List<ChatMessageItem> messages = new ArrayList<>();

    /**
     * refreshMessageList selects position messages.size() - listOffset, so with 60 messages and an
     * offset of 30 the list jumps to item 30.
     */
    public int listOffset = 0;
    /**
     * Item count recorded at the last page request (see getLastItemCount); createAdapter resets it
     * to 0.
     */
    public int messageCount = 0;
    /**
     * Next history page; starts at 1 and is reset to 1 by createAdapter.
     */
    public int pageNumber = 1;

    public ContactsItem selectedContact = null;
    public List<ContactsItem> contacts = new ArrayList<>();

    /**
     * Static so notifyAdapter and the other static helpers can reach it; it points at the list of
     * the most recently bound activity.
     */
    public static ListView listView;

    /**
     * Static for the same reason as listView; it is replaced on every createAdapter call.
     */
    public static ChatAdapter adapter;

    /**
     * True while a file pick waits for the storage permission; onRequestPermissionsResult opens
     * the picker when it is set and clears it in either case.
     */
    public boolean pendingFilePick = false;

    // Accessors used by the listener classes
    public static BottomSheetDialog getBottomSheet(ChatActivity activity) {
        // Null until showChatTools creates the sheet, and null again after onPause.
        return activity.bottomSheet;
    }

    public static ContactsItem getSelectedContact(ChatActivity activity) {
        return activity.selectedContact;
    }

    public static String getGroupId(ChatActivity activity) {
        return activity.groupId;
    }

    public static void invokeUploadFile(ChatActivity activity, Uri uri) {
        activity.uploadFile(uri);
    }

    public static LinearLayout getTypeLayout(ChatActivity activity) {
        return activity.typeLayout;
    }

    public static LinearLayout getConInfoLayout(ChatActivity activity) {
        return activity.conInfoLayout;
    }

    /**
     * Like the other setters here, it returns the value it stored, so callers can assign and use
     * it in one expression.
     */
    public static ContactsItem setSelectedContact(ChatActivity activity, ContactsItem selectedContact) {
        activity.selectedContact = selectedContact;
        return selectedContact;
    }

    public static TextView getStatusText(ChatActivity activity) {
        return activity.statusText;
    }

    public static ImageView getStatusIcon(ChatActivity activity) {
        return activity.statusIcon;
    }

    public static List<ContactsItem> setContacts(ChatActivity activity, List<ContactsItem> contacts) {
        activity.contacts = contacts;
        return contacts;
    }

    public static List<ContactsItem> getContacts(ChatActivity activity) {
        return activity.contacts;
    }

    public static int getPageNumber(ChatActivity activity) {
        return activity.pageNumber;
    }

    public static List<ChatMessageItem> getMessages(ChatActivity activity) {
        return activity.messages;
    }

    public static TextView getTitleText(ChatActivity activity) {
        return activity.titleText;
    }

    public static ChatCustomerItem getChatCustomerItem(ChatActivity activity) {
        return activity.chatter;
    }

    public static String getCurrentChatter() {
        return currentChatter;
    }

    // Paging of the history: messageCount is the item count at the last page request.
    public static int getLastItemCount(ChatActivity activity) {
        return activity.messageCount;
    }

    /**
     * Listeners record the count here when they request a page, so a later scroll can tell whether
     * new items arrived since then.
     */
    public static int setLastItemCount(ChatActivity activity, int count) {
        activity.messageCount = count;
        return count;
    }

    public static int incrementPage(ChatActivity activity) {
        // Pre-increment returns the new page, so a call made while on page 1 moves to page 2 and
        // returns 2.
        return ++activity.pageNumber;
    }

    public static int getPage(ChatActivity activity) {
        return activity.pageNumber;
    }

    public static void loadMessages(ChatActivity activity, int page) {
        // Same delegation as invokeLoadHistory; both post a request for the given page.
        activity.loadHistoryPage(page);
    }

    public static void invokeDeleteGroup(ChatActivity activity) {
        activity.deleteGroupChat();
    }

    public static String setCurrentChatter(String chatter) {
        // Changes the shared static field, so the change is seen by every instance.
        currentChatter = chatter;
        return chatter;
    }

    public static String setGroupId(ChatActivity activity, String groupId) {
        activity.groupId = groupId;
        return groupId;
    }

    public static void invokeLoadHistory(ChatActivity activity, int page) {
        activity.loadHistoryPage(page);
    }

    public static ListView getListView() {
        return listView;
    }

    public static ChatAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        // Order matters: bindListeners attaches to the fields bindViews fills, and setupToolbar
        // may call loadChatData, which needs titleText and listView. Any exception is passed to
        // Global.error and the activity stays open.
        try {
            // finish() only schedules the close, so the binding below still runs during this call.
            if (!Global.isLoggedIn(ChatActivity.this)) {
                finish();
            }

            bindViews();
            bindListeners();
            setupToolbar();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_chat_group, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (isGroupChat) {
            menu.findItem(R.id.chat_tools).setVisible(false);
            // The group is treated as owned by this account when its item id starts with
            // room_<accountId>_; with accountId 42, "room_42_7" shows broadcast, rename and delete
            // but hides leave, while any other id shows leave only.
            if (!chatter.getItem_id().startsWith("room_" + accountId + "_")) {
                menu.findItem(R.id.action_broardcast_msg).setVisible(false);
                menu.findItem(R.id.action_edit_group_name).setVisible(false);
                menu.findItem(R.id.action_delete).setVisible(false);
            } else {
                menu.findItem(R.id.action_leave).setVisible(false);
            }
        } else {
            // One-to-one chats keep the chat tools item and hide the whole group action submenu.
            menu.findItem(R.id.group_chat_actions).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each case only opens a dialog or navigates; the result of the work comes back through
        // the listener attached to that dialog.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.chat_tools:
                showChatTools();
                break;
            case R.id.action_broardcast_msg:
                // The group display name is inserted into the broadcast description through the
                // format placeholder in the string resource.
                String strMsg = String.format(getString(R.string.broadcast_msg_group_desc_), chatter.getDisplay_name());
                DialogBroadcastMsg dialogBroadcastMsg = new DialogBroadcastMsg(this, strMsg, groupId);
                dialogBroadcastMsg.setYesClickListener(new BroadcastListener(this));
                dialogBroadcastMsg.show();
                break;
            case R.id.action_edit_group_name:
                DialogEditText dialogEditGroupName =
                        new DialogEditText(this,
                                getString(R.string.change_name),
                                getString(R.string.conversation_group_name_),
                                chatter.getDisplay_name(),
                                true);
                dialogEditGroupName.setYesClickListener(new EditGroupNameListener(this));
                dialogEditGroupName.show();
                break;
            case R.id.action_group_members:
                DialogGroupMembers dialog = new DialogGroupMembers(this, accountId, groupId, chatter.getDisplay_name(), contacts);
                dialog.setClickListener(new GroupMembersListener(this));
                dialog.show();
                break;
            case R.id.action_invite_member:
                DialogInviteGroupChat dialogInvite = new DialogInviteGroupChat(this, groupId, chatter.getDisplay_name());
                dialogInvite.setYesClickListener(new InviteMembersListener(this));
                // A transparent window background lets the dialog's own layout set its visible
                // shape.
                dialogInvite.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialogInvite.show();
                break;
            case R.id.action_delete:
                DialogConfirm dialogDeleteGroup = new DialogConfirm(this);
                dialogDeleteGroup.setMessageText(R.string.confirm_delete_group_chat);
                dialogDeleteGroup.setNoText(getString(R.string.no));
                dialogDeleteGroup.setYesText(getString(R.string.yes));
                dialogDeleteGroup.setYesClickListener(new ChatDialogConfirmListener(this));
                break;
            case R.id.action_leave:
                DialogConfirm dialogLeaveGroup = new DialogConfirm(this);
                dialogLeaveGroup.setMessageText(R.string.confirm_leave_group_chat);
                dialogLeaveGroup.setNoText(getString(R.string.no));
                dialogLeaveGroup.setYesText(getString(R.string.yes));
                dialogLeaveGroup.setYesClickListener(new LeaveGroupListener(this));
                break;
        }
        // The super result is returned for every item, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Must run after bindViews, because every target view is read from a field filled there,
     * except btn_con_info, which is looked up here.
     */
    public final void bindListeners() {
        toolbar.setOnClickListener(new ToolbarClickListener(this));
        listView.setOnItemClickListener(new ChatItemClickListener(this));
        listView.setOnItemLongClickListener(new ChatLongClickListener(this));
        listView.setOnScrollListener(new ChatScrollListener(this));

        attachButton.setOnClickListener(new AttachClickListener(this));

        messageInput.addTextChangedListener(new ChatMessageTextWatcher(this));

        sendButton.setOnClickListener(new SendClickListener(this));

        View btnMore = findViewById(R.id.btn_con_info);
        btnMore.setOnClickListener(new ChatMoreClickListener(this));
    }

    public final void setupToolbar() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeft(this));
        // The title is left empty because the chatter name is shown in titleText inside the
        // toolbar layout.
        getSupportActionBar().setTitle("");

        // Chat data is loaded only when the connection is already live; otherwise startChatService
        // restarts the service and starts a ReconnectTask, and loadChatData is not called here.
        if (startChatService()) {
            loadChatData();
        }
    }

    /**
     * Called only after hasXmppConnection returned true, so MyService.xmpp is non-null when
     * setChatCreated runs.
     */
    public final void loadChatData() {
        MyService.xmpp.setChatCreated(false);

        UserInfo userInfo = Global.getUserInfo(this);
        myName = userInfo.display_name;
        accountId = userInfo.account_id;

        Bundle extras = getIntent().getExtras();
        // Without extras, chatter and isGroupChat keep their current values.
        if (extras != null) {
            fromNotification = false;
            if (extras.containsKey("FROM_NTF")) {
                fromNotification = extras.getBoolean("FROM_NTF");
            }
            String chatterInfo = extras.getString("CHATTER_INFO");
            // CHATTER_INFO holds a JSON-serialized ChatCustomerItem; isGroupChat is taken from it
            // and then steers the menu, sending and contact lookups.
            chatter = new Gson().fromJson(chatterInfo, ChatCustomerItem.class);
            isGroupChat = chatter.isGroupChat();
        }

        titleText.setText(chatter.getDisplay_name());
        // Placeholder status and icon level 3 until other code updates them through getStatusText
        // and getStatusIcon.
        statusText.setText(R.string.unavailable);
        statusIcon.setImageLevel(3);

        // Stacking from the bottom keeps the newest messages in view when the list is shorter than
        // the screen.
        listView.setStackFromBottom(true);

        // The adapter and the paging counters are reset before the contact request goes out.
        createAdapter();

        loadContactInfo();
    }

    /**
     * Posts the chatter id, type and mute flag; ChatContactListener handles the reply. Any
     * exception is passed to Global.error without retrying.
     */
    public final void loadContactInfo() {
        try {
            JsonObject obj = new JsonObject();
            obj.addProperty("item_id", chatter.getItem_id());
            obj.addProperty("item_type", chatter.getItem_type());
            obj.addProperty("mute_check", chatter.getIs_mute());
            String jsonStr = new Gson().toJson(obj);

            TaskConnectionHttp taskMsg = new TaskConnectionHttp(this, GetURL.URL_CHATTER_GET_CONTACT(), getString(R.string.msg_loading_please_wait));
            taskMsg.setListener(new ChatContactListener(this));
            taskMsg.sendPost(jsonStr);

        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The parameter hides the groupId field: group chats send the id passed in with type "u", and
     * direct chats send the chatter's own id and type.
     */
    public void getConnectionMore(String groupId) {
        String id = "";
        String type = "";
        if (isGroupChat) {
            id = groupId;
            type = "u";
        } else {
            id = chatter.getItem_id();
            type = chatter.getItem_type();
        }
        JSONItemIdType item = new JSONItemIdType();
        item.item_id = id;
        item.item_type = type;
        String jsonStr = new Gson().toJson(item);
        TaskConnectionHttp taskMsg = new TaskConnectionHttp(this, GetURL.URL_CONTACT_GET(), getString(R.string.msg_loading_please_wait));
        taskMsg.setListener(new ContactResponseListener(this));
        taskMsg.sendPost(jsonStr);
    }

    /**
     * Returns true when the connection is already up. Otherwise the service is stopped and started
     * again to restart it, a ReconnectTask is started, and false is returned.
     */
    public final boolean startChatService() {
        if (hasXmppConnection()) {
            return true;
        }

        stopService(MyService.createIntent(this));
        startService(MyService.createIntent(this));

        new ReconnectTask(this).execute();

        return false;
    }

    /**
     * Only null-checks the active network info; when it is null the user sees a toast and false is
     * returned.
     */
    public final boolean hasNetwork() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null) {
            Toast.makeText(this, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * The checks short-circuit left to right, so each later call runs only after the earlier
     * object was found non-null.
     */
    public final boolean hasXmppConnection() {
        return MyService.xmpp != null &&
                MyService.xmpp.getInstance() != null &&
                MyService.xmpp.getXMPPConnection() != null &&
                MyService.xmpp.getXMPPConnection().isConnected();
    }

    /**
     * Assigns the static listView, so the static helpers always act on the list of the most
     * recently bound activity.
     */
    public final void bindViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleText = (TextView) findViewById(R.id.txt_tool_title);
        statusText = (TextView) findViewById(R.id.txt_tool_status);
        statusIcon = (ImageView) findViewById(R.id.tool_status_icon);
        listView = (ListView) findViewById(R.id.msgListView);

        attachButton = (ImageView) findViewById(R.id.btnAttachFile);
        messageInput = (EditText) findViewById(R.id.messageEditText);
        sendButton = (TextView) findViewById(R.id.btnSendMessage);
        typeLayout = (LinearLayout) findViewById(R.id.layout_type_msg);
        conInfoLayout = (LinearLayout) findViewById(R.id.layout_con_info);
        // The contact info panel starts hidden; other code shows it through getConInfoLayout.
        conInfoLayout.setVisibility(View.GONE);
    }

    /**
     * Empty input is ignored when Global.isDataExist rejects it. Reading getUser() requires a live
     * XMPP connection.
     */
    public void sendTextMessage(String msg_body) {
        if (!Global.isDataExist(msg_body)) return;
        ChatMessageItem messageItem = new ChatMessageItem();
        messageItem.from_id = accountId;
        messageItem.from_jid = MyService.xmpp.getXMPPConnection().getUser();
        messageItem.to_id = groupId;
        messageItem.to_jid = currentChatter;
        messageItem.created_at=Global.getCurrentDateTime();
        if (isGroupChat) {
            // Group messages wrap the text in JSON with sender id and name, use the group name as
            // subject and go out as a multi-user chat message.
            GroupChatMsgItem groupChatMsgItem = new GroupChatMsgItem();
            groupChatMsgItem.setSenderID(accountId);
            groupChatMsgItem.setSenderName(myName);
            groupChatMsgItem.setMessage(msg_body);
            String msg = new Gson().toJson(groupChatMsgItem);
            messageItem.msg_body = msg;
            messageItem.subject = chatter.getDisplay_name();
            MyService.xmpp.sendMUCMessage(messageItem);
        } else {
            // Direct messages send the raw text, with the user's own name as subject.
            messageItem.msg_body = msg_body;
            messageItem.subject = myName;
            MyService.xmpp.sendMessage(messageItem);
        }

        // The sent message is shown at once rather than waiting for an echo from the server.
        addChatData(messageItem);

        //set recent message
        ChatBodyItem chatBodyItem = new ChatBodyItem(messageItem.msg_body, Global.getCurrentDateTime(), accountId, chatter.getDisplay_name(), isGroupChat);
        String todoItem = new Gson().toJson(chatBodyItem);
        ChatHelper.setChatBodies(this, groupId, todoItem);
    }

    /**
     * The extension check uses endsWith and is case-sensitive, so "photo.JPG" falls to the
     * unsupported-file dialog. Any failure while reading or encoding is passed to Global.error.
     */
    public final void uploadFile(Uri uri) {
        try {
            String fileName = Global.getFileName(this, uri);
            if (fileName.endsWith(".png") || fileName.endsWith(".jpg")
                    || fileName.endsWith(".pdf")
                    || fileName.endsWith(".doc") || fileName.endsWith(".docx")
                    || fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {

                JSONUploadFile item = new JSONUploadFile();
                item.item_id = chatter.getItem_id();
                item.item_type = chatter.getItem_type();
                item.file_name = fileName;
                String fileType;

                if (fileName.endsWith(".png") || fileName.endsWith(".jpg")) {
                    // Images are scaled with limit 1100, and file_size is the decoded bitmap's
                    // byte count rather than the file length; an 1100x825 bitmap at 4 bytes per
                    // pixel gives 3,630,000.
                    Bitmap bitmap = Global.scaleBitmapDown(this, uri, 1100);
                    item.file_size = bitmap.getByteCount();
                    if (fileName.endsWith(".png")) {
                        fileType = "image/png";
                        item.file = Global.getImageToEncodePNG(bitmap);
                    } else {
                        fileType = "image/jpeg";
                        item.file = Global.getImageToEncode(bitmap);
                    }
                } else {
                    // Documents are read fully into memory and sent as data URIs, with
                    // Base64.DEFAULT inserting line breaks into the encoded text.
                    byte[] dataFile = getBytes(uri);
                    item.file_size = dataFile.length;
                    if (fileName.endsWith(".doc") || fileName.endsWith(".docx")) {
                        fileType = "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                        item.file = "data:" + fileType + ";base64," + Base64.encodeToString(dataFile, Base64.DEFAULT);
                    } else if (fileName.endsWith(".xls") || fileName.endsWith(".xlsx")) {
                        fileType = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
                        item.file = "data:" + fileType + ";base64," + Base64.encodeToString(dataFile, Base64.DEFAULT);
                    } else if (fileName.endsWith(".pdf")) {
                        fileType = "application/pdf";
                        item.file = "data:" + fileType + ";base64," + Base64.encodeToString(dataFile, Base64.DEFAULT);
                    } else {
                        Toast.makeText(this, R.string.can_not_upload_file, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                item.file_type = fileType;

                // The whole file travels inside one JSON body; ChatUploadListener handles the
                // reply.
                String jsonStr = new Gson().toJson(item);
                TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_CHATTER_UPLOAD_FILE(), getString(R.string.msg_loading_please_wait));
                task.setListener(new ChatUploadListener(this));
                task.sendPost(jsonStr);
            } else {
                GlobalDialogs.showTitleDialog(this, getString(R.string.we_are_sorry), getString(R.string.warning_attachment_file_), true);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Posting to the list's queue defers the scroll until after the work the UI thread is
     * currently doing, such as the adapter change that triggered it.
     */
    public static void notifyAdapter() {
        listView.post(new ScrollToBottomTask());
    }

    /**
     * The new name is sent as "description"; ChatNameListener is given newName so it can apply it
     * when the reply arrives.
     */
    public final void changeGroupName(String newName) {
        JsonObject obj = new JsonObject();
        obj.addProperty("group_id", groupId);
        obj.addProperty("description", newName);
        String jsonStr = new Gson().toJson(obj);

        TaskConnectionHttp task = new TaskConnectionHttp(this, GetURL.URL_CHATTER_GROUP_CHANGE_NAME(), getString(R.string.msg_loading_please_wait));
        task.setListener(new ChatNameListener(this, newName));
        task.sendPost(jsonStr);
    }

    /**
     * Sends only the group id; GroupLeaveListener handles the reply.
     */
    public final void leaveChatRoom() {
        JsonObject object = new JsonObject();
        object.addProperty("group_id", groupId);
        String jsonString = new Gson().toJson(object);

        TaskConnectionHttp taskMsg = new TaskConnectionHttp(this, GetURL.URL_CHATTER_LEAVE_CHAT_ROOM(), getString(R.string.msg_loading_please_wait));
        taskMsg.setListener(new GroupLeaveListener(this));
        taskMsg.sendPost(jsonString);
    }

    /**
     * Reached through invokeDeleteGroup; ChatHolder handles the server reply.
     */
    public final void deleteGroupChat() {
        JsonObject object = new JsonObject();
        object.addProperty("group_id", groupId);
        String jsonString = new Gson().toJson(object);

        TaskConnectionHttp taskMsg = new TaskConnectionHttp(this, GetURL.URL_CHATTER_DELETE_GROUP(), getString(R.string.msg_loading_please_wait));
        taskMsg.setListener(new ChatHolder(this));
        taskMsg.sendPost(jsonString);
    }

    /**
     * The adapter shares the messages list instance, and the paging counters restart so history is
     * fetched again from page 1.
     */
    public final void createAdapter() {
        adapter = new ChatAdapter(this, messages, chatter, this);
        listView.setAdapter(adapter);
        messageCount = 0;
        pageNumber = 1;
    }

    /**
     * Does nothing before createAdapter has run; the list is pushed to the adapter again and then
     * scrolled by listOffset.
     */
    public final void refreshMessageList() {
        if (adapter != null) {
            adapter.setData(messages);
            listView.setSelection(messages.size() - listOffset);
        }
    }

    /**
     * The sheet is kept in bottomSheet so onPause can dismiss it; a new sheet is built on each
     * call.
     */
    public final void showChatTools() {
        bottomSheet = new BottomSheetDialog(this, R.style.Material_App_BottomSheetDialog);
        View viewChatTools = LayoutInflater.from(this).inflate(R.layout.view_bottom_chat_tools, null);
        ViewUtil.setBackground(viewChatTools, ContextCompat.getDrawable(this, R.drawable.bg_window_light));

        ImageView btnShareCard = (ImageView) viewChatTools.findViewById(R.id.btn_share_card);
        btnShareCard.setOnClickListener(new ShareCardListener(this));

        ImageView btnAddReminder = (ImageView) viewChatTools.findViewById(R.id.btn_add_reminder);
        btnAddReminder.setOnClickListener(new ChatReminderClickListener(this));

        ImageView btnAddNote = (ImageView) viewChatTools.findViewById(R.id.btn_add_note);
        btnAddNote.setOnClickListener(new ChatAddNoteClickListener(this));

        bottomSheet.contentView(viewChatTools).show();
    }

    /**
     * Leaves pendingFilePick set when the permission is not yet held. The picker uses
     * request code 3, which onActivityResult matches.
     */
    public final void requestFilePick() {
        pendingFilePick = !checkStoragePermission();
        if (pendingFilePick) return;
        // Permission already held, so the picker opens at once with request code 3.
        Global.pickFile(ChatActivity.this, 3);
    }

    /**
     * requestPermissions and shouldShowRequestPermissionRationale are Activity methods from API
     * 23. Whenever the permission is missing it is requested and false is returned; the answer
     * arrives in onRequestPermissionsResult.
     */
    @TargetApi(23)
    public final boolean checkStoragePermission() {
        int hasWriteCoarseLocationPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasWriteCoarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            if (!shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
                return false;
            }
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case permissionRequestCode:
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingFilePick) {
                        Global.pickFile(ChatActivity.this, 3);
                    }
                } else {
                    Toast.makeText(this, "WRITE_EXTERNAL_STORAGE Denied", Toast.LENGTH_SHORT).show();
                }
                // Cleared after grant or denial, so a later grant from elsewhere does not open the
                // picker unexpectedly.
                pendingFilePick = false;
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 3:
                    DialogConfirm dialog = new DialogConfirm(ChatActivity.this);
                    dialog.setMessageText(R.string.confirm_send_file);
                    dialog.setYesText(R.string.yes);
                    dialog.setNoText(R.string.no);
                    // The listener keeps the result intent so that confirming can use the picked
                    // file.
                    dialog.setYesClickListener(new ChatSendFileConfirmListener(this, data));
                    break;
            }
        }
    }

    /**
     * Linear search over the loaded contacts that returns the first matching avatar; returns ""
     * for an unknown id or an empty list.
     */
    public String getUserAvatar(String accId) {
        for (ContactsItem item : contacts) {
            if (item.getItem_id().equals(accId)) {
                return item.getAvatar_image();
            }
        }
        return "";
    }

    public final void loadHistoryPage(int page) {
        try {
            JSONGetList historyList = new JSONGetList();
            historyList.order = "date";
            historyList.order_up = "1";
            historyList.filter = "";
            historyList.filter_type = "all";
            historyList.more = "history";
            historyList.page = page;
            // Thirty messages per page, ordered by date with order_up "1".
            historyList.page_size = 30;

            historyList.item_id = chatter.getItem_id();
            historyList.item_type = chatter.getItem_type();
            // Page 1 uses "0" as cursor. Later pages use the id of messages[0], so page 3 after 60
            // loaded messages asks for items older than that first one. If the list is empty,
            // last_msg_id keeps its JSONGetList default.
            if (page == 1) {
                historyList.last_msg_id = "0";
            } else if (messages.size() > 0) {
                historyList.last_msg_id = messages.get(0).id;
            }

            String jsonParams = new Gson().toJson(historyList);

            TaskConnectionHttp taskMsg = new TaskConnectionHttp(this, GetURL.URL_CHATTER_HISTORY(), getString(R.string.msg_loading_please_wait));
            // The listener is given the page number so it can tell a first load from an older
            // page.
            taskMsg.setListener(new HistoryResponseListener(this, page));
            taskMsg.sendPost(jsonParams);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until read returns -1, closes it in finally even when
     * a read throws, and returns the whole content as one array.
     */
    public byte[] getBytes(Uri uri) throws IOException {
        InputStream inputStream = this.getContentResolver().openInputStream(uri);
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024;
        byte[] buffer = new byte[bufferSize];

        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                byteBuffer.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        return byteBuffer.toByteArray();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The sheet is dismissed without animation and the reference dropped, so a new one is
        // built on the next showChatTools.
        if (bottomSheet != null) {
            bottomSheet.dismissImmediately();
            bottomSheet = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Clearing the current chatter in ChatHelper tells the rest of the app that no
        // conversation is on screen.
        ChatHelper.setCurrentChatter("");
        if (fromNotification) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP removes activities above an existing MainActivity in its task, and
            // NEW_TASK allows the start from a screen opened by a notification.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        finish();
    }

    /**
     * Static so code outside the activity can append messages; it does nothing until an adapter
     * exists and then scrolls to the bottom.
     */
    public static void addChatData(ChatMessageItem item) {
        if (adapter != null) {
            adapter.add(item);
            ChatActivity.notifyAdapter();
        }
    }

    /**
     * Replaces the item at position in the current adapter and scrolls to the bottom; it does
     * nothing when no adapter exists.
     */
    public static void setData(int position, ChatMessageItem item) {
        if (adapter != null) {
            adapter.setData(position, item);
            ChatActivity.notifyAdapter();
        }
    }

}
