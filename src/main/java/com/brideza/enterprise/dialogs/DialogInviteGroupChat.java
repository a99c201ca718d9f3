/*
 * Shows a full-screen dialog that either creates a new group chat (one-argument constructor) or
 * adds people to an existing one (constructor with group id and subject). onCreate inflates the
 * layout and then calls bindViews, setListeners and setupViews in that order; the listeners read
 * the view fields, so they must be bound first. setupViews starts a contact search POST whose
 * reply is handled by ChatContactsLoadListener. Chosen contacts are held as chips in the
 * ChipsView, and ContactAdapter lists the fetched customers minus those already chipped.
 * createGroupChat posts the subject plus one user entry per chip, and the static accessors give
 * the separate listener classes access to the dialog's fields.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddGroupChat;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.json.JSONGroupUsers;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.doodle.android.chips.ChipsView;
import com.doodle.android.chips.model.Contact;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.ChatContactsLoadListener;
import unnamed.ChatInviteValidator;
import unnamed.GroupChatCallback;
import unnamed.GroupChatInviteChipsListener;
import unnamed.InviteContactClickListener;
import unnamed.InviteGroupChatClickListener;
import unnamed.GroupChatCreateClickListener;
import unnamed.InviteGroupChatCloseListener;

public class DialogInviteGroupChat extends Dialog {

    /**
     * Callback handed in through setYesClickListener; the dialog only stores it and exposes it via
     * getYesClickListener, so any call to buttonClicked is made by code outside this class.
     */
    public interface clickListener {
        void buttonClicked(String type, String customerId, List<ChipsView.Chip> users);
    }

    /**
     * True only when built with the one-argument constructor; bindViews and createGroupChat both
     * branch on it.
     */
    public boolean createMode;
    /**
     * Set only by the invite constructor and null in create mode, where createGroupChat sends an
     * empty group_id instead.
     */
    public String groupId;
    public String groupName;
    public Activity activity;
    public ImageView closeButton;
    public EditText groupNameEdit;
    public ChipsView chipsView;
    public Button tagsButton;
    public Button inviteButton;
    public clickListener yesClickListener;
    public SwipeRefreshLayout swipeRefresh;
    /**
     * Full result list of the last contact search; ContactAdapter filters a copy, so resetItems
     * can always rebuild its rows from this list.
     */
    public List<ChatCustomerItem> customers = new ArrayList<>();
    public ContactAdapter adapter;
    public ListView listView;
    /**
     * Filled in setupViews; getView compares each row's last-chat sender id with it to pick the
     * "you" wording.
     */
    public String userId = "";
    public String filter = "";

    // Accessors used by the listener classes
    public static Activity getActivity(DialogInviteGroupChat dialog) {
        return dialog.activity;
    }

    public static EditText getGroupNameEdit(DialogInviteGroupChat dialog) {
        return dialog.groupNameEdit;
    }

    public static ChipsView getChipsView(DialogInviteGroupChat dialog) {
        return dialog.chipsView;
    }

    public static ContactAdapter getAdapter(DialogInviteGroupChat dialog) {
        return dialog.adapter;
    }

    public static boolean isCreateMode(DialogInviteGroupChat dialog) {
        return dialog.createMode;
    }

    public static String getGroupId(DialogInviteGroupChat dialog) {
        return dialog.groupId;
    }

    public static clickListener getYesClickListener(DialogInviteGroupChat dialog) {
        return dialog.yesClickListener;
    }

    /**
     * Swaps only the list reference; an existing ContactAdapter keeps its own filtered copy until
     * resetItems or a new adapter is made.
     */
    public static List<ChatCustomerItem> setCustomers(DialogInviteGroupChat dialog, List<ChatCustomerItem> customers) {
        dialog.customers = customers;
        return customers;
    }

    public static List<ChatCustomerItem> getCustomers(DialogInviteGroupChat dialog) {
        return dialog.customers;
    }

    public static ListView getListView(DialogInviteGroupChat dialog) {
        return dialog.listView;
    }

    public static void stopRefreshingFrom(DialogInviteGroupChat dialog) {
        dialog.stopRefreshing();
    }

    public static ContactAdapter setAdapter(DialogInviteGroupChat dialog, ContactAdapter adapter) {
        dialog.adapter = adapter;
        return adapter;
    }

    public static void createGroupChat(DialogInviteGroupChat dialog, String subject, List<ChipsView.Chip> users) {
        dialog.createGroupChat(subject, users);
    }

    public DialogInviteGroupChat(Activity activity) {
        // GroupChat create mode
        super(activity);
        this.activity = activity;
        createMode = true;
    }

    public DialogInviteGroupChat(Activity activity, String groupChatId, String subject) {
        // GroupChat invite mode
        super(activity);
        this.activity = activity;
        createMode = false;
        groupId = groupChatId;
        groupName = subject;
    }

    /**
     * If swipeRefresh is still null, because bindViews has not run, the exception is caught and
     * passed to Global.error; the spinner is turned off only when it is currently on.
     */
    public final void stopRefreshing() {
        try {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception e) {
            Global.error(e);
        }
    }

    /**
     * The filter parameter shadows the field of the same name. Each call asks for page 1 with 15
     * results, sorted by last_view, with filter_type "all". The reply arrives later through
     * ChatContactsLoadListener, so the spinner turned on here stays on until stopRefreshing is
     * called, for which stopRefreshingFrom is the static hook.
     */
    public final void loadChatters(String filter) {
        try {
            swipeRefresh.setRefreshing(true);

            String address = GetURL.URL_CHATTER_SEARCH();
            // Passed empty to the connection, while createGroupChat passes the please-wait string
            // in this position.
            String headerName = "";

            // Request object
            JSONGetList myRequest = new JSONGetList();
            myRequest.order = "last_view";
            myRequest.order_up = "1";
            myRequest.filter = filter;
            myRequest.filter_type = "all";
            myRequest.more = "start";
            myRequest.page = 1;
            myRequest.page_size = 15;

            String content = new Gson().toJson(myRequest);

            // HTTP connection
            TaskConnectionHttp conn = new TaskConnectionHttp(activity, address, headerName);
            conn.setListener(new ChatContactsLoadListener(this));
            conn.sendPost(content);
        } catch (Exception ex) {
            // Failures here are only printed to the stack trace, not passed to Global.error as in
            // onCreate.
            ex.printStackTrace();
        }
    }

    /**
     * In create mode group_id is sent empty; in invite mode the stored groupId is sent. Each chip
     * adds one JSONGroupUsers built from its contact's first name, the same value
     * removeChippedContacts compares with customer item ids. For example, chips whose first names
     * are "12" and "40" produce a users list with two entries, "12" then "40", in chip order.
     */
    public final void createGroupChat(String subject, List<ChipsView.Chip> users) {
        try {
            // Request Object
            JSONAddGroupChat myRequest = new JSONAddGroupChat();
            myRequest.subject = subject;
            myRequest.group_id = createMode ? "" : groupId;
            myRequest.users = new ArrayList<>();
            for (ChipsView.Chip chip : users) {
                Contact c = chip.getContact();
                JSONGroupUsers groupUser = new JSONGroupUsers(c.getFirstName());
                myRequest.users.add(groupUser);
            }

            String content = new Gson().toJson(myRequest);

            // HTTP connection
            TaskConnectionHttp conn = new TaskConnectionHttp(activity, GetURL.URL_CHATTER_ADD_GROUP(),
                    activity.getString(R.string.msg_loading_please_wait));
            // The reply handler receives the subject and chip list along with the dialog, so it
            // has the request's inputs.
            conn.setListener(new GroupChatCallback(this, subject, users));
            conn.sendPost(content);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Every field used here is assigned in bindViews, so calling this earlier throws a
     * NullPointerException, which onCreate's catch would report.
     */
    public final void setListeners() {
        closeButton.setOnClickListener(new InviteGroupChatCloseListener(this));

        tagsButton.setOnClickListener(new InviteGroupChatClickListener(this));

        inviteButton.setOnClickListener(new GroupChatCreateClickListener(this));

        chipsView.setChipsValidator(new ChatInviteValidator(this));

        chipsView.setChipsListener(new GroupChatInviteChipsListener(this));

        listView.setOnItemClickListener(new InviteContactClickListener(this));

    }

    public final void bindViews() {
        //Binding all view component ids
        final TextView txtTitle = findViewById(R.id.txtTitle);
        closeButton = findViewById(R.id.btnClose);
        groupNameEdit = findViewById(R.id.edit_group_name);
        chipsView = findViewById(R.id.chipsViewCat);
        listView = findViewById(R.id.listViewInviteCon);
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);
        tagsButton = findViewById(R.id.btn_tags);
        // The tags button is always made visible, whatever its visibility in the layout.
        tagsButton.setVisibility(View.VISIBLE);
        inviteButton = findViewById(R.id.btn_invite);

        if (createMode) {
            txtTitle.setText(R.string.create_group_chat);
            inviteButton.setText(R.string.create);
        } else {
            txtTitle.setText(R.string.invite_group_chat);
            inviteButton.setText(R.string.invite);
            // In invite mode the existing group name is shown and made unfocusable, so it cannot
            // be edited by touch or keyboard.
            groupNameEdit.setText(groupName);
            groupNameEdit.setFocusable(false);
            groupNameEdit.setFocusableInTouchMode(false);
        }
    }

    public final void setupViews() {
        swipeRefresh.setColorSchemeColors(activity.getResources().getIntArray(R.array.swipe_refresh_colors));
        // Disabling the layout blocks the pull-to-refresh gesture; loadChatters still shows the
        // spinner by calling setRefreshing directly.
        swipeRefresh.setEnabled(false);

        // Must be set before the list's rows are bound, because getView compares against it.
        userId = Global.getUserInfo(activity).account_id;

        // Chips
        chipsView.getEditText().setCursorVisible(true);
        chipsView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.color_dark));
        chipsView.getEditText().setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_CLASS_TEXT);

        // Load Chat Contacts
        loadChatters("");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which installs the content.
        requestWindowFeature(1);
        setContentView(R.layout.dialog_invite_group_chat);
        // Any exception while binding or wiring views is reported, and the dialog remains on
        // screen with only part of its setup done.
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCancelable(true);

            // UI Components
            bindViews();

            // Listeners
            setListeners();

            // Other Views
            setupViews();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clicklstn) {
        yesClickListener = clicklstn;
    }

    /**
     * Inner, non-static class, so it reads the dialog's customers list and chipsView directly.
     * Building it before bindViews has set chipsView fails in removeChippedContacts.
     */
    public class ContactAdapter extends BaseAdapter {

        public List<ChatCustomerItem> items = Collections.emptyList();
        public LayoutInflater inflater;
        public Activity activity;

        public ContactAdapter(Activity act) {
            activity = act;
            inflater = LayoutInflater.from(act);
            // Copied so that removing chipped rows never changes the dialog's customers list.
            items = new ArrayList<>(customers);
            removeChippedContacts();
        }

        // The second argument is not used.
        public ContactAdapter(Activity act, Object unused) {
            this(act);
        }

        /**
         * Static shorthand for adapter.resetItems(), used where only the adapter reference is at
         * hand.
         */
        public static void resetAdapter(ContactAdapter adapter) {
            adapter.resetItems();
        }

        /**
         * For each chip, every customer whose item id equals the chip contact's first name is
         * removed from items. The loop walks customers, not items, so removing from items during
         * the loop cannot break the iteration. Example: customers with ids 7 and 9 and one chip
         * named "9" leave one row, for id 7. Cost grows with chips times customers.
         */
        public final void removeChippedContacts() {
            List<ChipsView.Chip> chips = chipsView.getChips();
            for (ChipsView.Chip chip : chips) {
                Contact c = chip.getContact();
                String s = c.getFirstName();

                for (ChatCustomerItem item : customers) {
                    if (item.getItem_id().equals(s)) {
                        items.remove(item);
                    }
                }
            }

            notifyDataSetChanged();
        }

        /**
         * Rebuilds from the full list before filtering again, so a contact whose chip was removed
         * shows up in the list again.
         */
        public final void resetItems() {
            items = new ArrayList<>(customers);
            removeChippedContacts();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public ChatCustomerItem getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable once items are removed.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            // A recycled row keeps its ViewHolder in the tag, so findViewById runs only when a row
            // is first inflated.
            if (view == null) {
                view = inflater.inflate(R.layout.chat_list_row_small, viewGroup, false);
                holder = new ViewHolder();

                holder.avatar = view.findViewById(R.id.imageProfile);
                holder.profileInitials = view.findViewById(R.id.txtProfile);
                holder.titleText = view.findViewById(R.id.txtTitle);
                holder.descriptionText = view.findViewById(R.id.txtDesc);
                holder.statusIcon = view.findViewById(R.id.imageStatus);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            try {
                final ChatCustomerItem item = items.get(position);

                //loadImage
                Global.setAvatarImage(activity, item.getAvatar_image(), holder.avatar, item.getDisplay_icon(), holder.profileInitials);
                holder.titleText.setText(item.getDisplay_name());
                // Hidden by default on every bind, because a recycled row may still be visible
                // from an earlier item.
                holder.descriptionText.setVisibility(View.GONE);

                if (Global.isDataExist(item.getLst_text())) {
                    holder.descriptionText.setVisibility(View.VISIBLE);
                    // When the last message's sender id equals the signed-in user's id, the text
                    // goes through the you_ format string; otherwise it is shown as is.
                    if (Global.isDataExist(item.getLst_chat_user_id()) && item.getLst_chat_user_id().equals(userId)) {
                        holder.descriptionText.setText(String.format(activity.getString(R.string.you_), item.getLst_text()));
                    } else
                        holder.descriptionText.setText(item.getLst_text());
                }

                // The status drawable's level chooses the icon image. INVISIBLE rather than GONE
                // keeps the row layout the same width.
                if (item.getStatusType() != null) {
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageLevel(item.getStatusType().getStatusLevel());
                } else {
                    holder.statusIcon.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                Global.error(e);
            }
            return view;
        }

        private class ViewHolder {
            public TextView profileInitials, titleText, descriptionText;
            public RoundedImageView avatar;
            public ImageView statusIcon;
        }
    }
}
