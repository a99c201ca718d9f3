/*
 * Lets the user pick contacts as chips and adds each one to a channel as a user. setupView calls
 * search(""), which posts a contact search and drops anyone already in channelUsers. It stores the
 * rest in customers and builds a new InviteAdapter over a copy with the chipped contacts removed.
 * Chip text changes refilter that copy, and the list's item listener reaches the chips, adapter,
 * chip index and loading dialog through the static accessors. Pressing Invite resets chipIndex,
 * shows a loading dialog and calls addNextUser, which sends one add request per chip and starts
 * the next only after a success; after the last chip both dialogs close and confirmListener
 * receives the chips.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONGetList;
import com.brideza.enterprise.model.ChannelListItem;
import com.brideza.enterprise.model.ChannelUserItem;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.doodle.android.chips.ChipsView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import unnamed.ChannelInviteContactClickListener;

public class DialogInviteChannel extends Dialog {

    /**
     * Receives the full chip list, and only after every chip's add request has succeeded.
     */
    public interface clickListener {
        void buttonClicked(List<ChipsView.Chip> contacts);
    }

    public Activity activity;
    public ChannelListItem channel;
    /**
     * Users already in the channel, whose ids are filtered out of each search result.
     */
    public List<ChannelUserItem> channelUsers;

    public ImageView closeButton;
    public ChipsView chipsView;
    public Button tagsButton;
    public Button inviteButton;
    public ListView suggestionList;
    public InviteAdapter adapter;
    public SwipeRefreshLayout swipeRefresh;

    // chat customer array list
    public List<ChatCustomerItem> customers = new ArrayList<>();

    public clickListener confirmListener;
    /**
     * Created on each Invite press and closed when the add chain ends or fails.
     */
    public DialogLoading loadingDialog;

    // Accessors used by the listener classes
    public static Activity getActivity(DialogInviteChannel dialog) {
        return dialog.activity;
    }

    public static ChipsView getChipsView(DialogInviteChannel dialog) {
        return dialog.chipsView;
    }

    /**
     * Stores the index and returns the same value, so a caller can assign and use it in one
     * expression.
     */
    public static int setChipIndex(DialogInviteChannel dialog, int chipIndex) {
        dialog.chipIndex = chipIndex;
        return chipIndex;
    }

    public static DialogLoading setLoadingDialog(DialogInviteChannel dialog, DialogLoading loadingDialog) {
        dialog.loadingDialog = loadingDialog;
        return loadingDialog;
    }

    public static DialogLoading getLoadingDialog(DialogInviteChannel dialog) {
        return dialog.loadingDialog;
    }

    public static void triggerAddNextUser(DialogInviteChannel dialog) {
        dialog.addNextUser();
    }

    public static InviteAdapter getAdapter(DialogInviteChannel dialog) {
        return dialog.adapter;
    }

    /**
     * Post-increment: with chipIndex at 2 it returns 2 and leaves the field at 3.
     */
    public static int nextChipIndex(DialogInviteChannel dialog) {
        return dialog.chipIndex++;
    }

    public DialogInviteChannel(Activity activity, ChannelListItem channel, List<ChannelUserItem> channelUsers) {
        super(activity);

        this.activity = activity;
        this.channel = channel;
        this.channelUsers = channelUsers;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_invite_channel);

        try {
            Window window = getWindow();
            // Unlike the members dialog, this one fills the screen in both directions.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCancelable(true);

            bindViews();
            bindListeners();
            setupView();

        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void bindViews() {
        // Title
        TextView titleView = findViewById(R.id.txtTitle);
        titleView.setText(channel.getChannel_name());

        // Close Button
        closeButton = findViewById(R.id.btnClose);

        // Chips View (in which you can enter contacts)
        chipsView = findViewById(R.id.chipsViewCat);

        // Chat Customer List View
        suggestionList = findViewById(R.id.listViewInviteCon);

        // Swipe Refresh
        swipeRefresh = findViewById(R.id.swipe_refresh_layout);

        tagsButton = findViewById(R.id.btn_tags);
        inviteButton = findViewById(R.id.btn_invite);
    }

    public final void bindListeners() {
        // Close Button Click
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Tags Button
        tagsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to the chips view, as though the user had tapped the chip input
                // itself.
                chipsView.performClick();
            }
        });

        // Invite Button
        inviteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting again at 0 makes a second press walk every chip from the first.
                chipIndex = 0;
                loadingDialog = new DialogLoading(activity);
                loadingDialog.show();
                addNextUser();
            }
        });

        // Chips Validator
        chipsView.setChipsValidator(new ChipsView.ChipsValidator() {
            @Override
            public boolean validate(String contact) {
                // Accepts text with an "@" that has at least one character after the first "@".
                // For "a@b", indexOf gives 1 and 2 < 3, so it passes; for "a@", 2 < 2 fails.
                if ((contact.contains("@")) && ((contact.indexOf("@") + 1) < contact.length())){
                    return true;
                }
                return false;
            }
        });

        // Chips Listener
        chipsView.setChipsListener(new ChipsView.ChipsListener() {
            @Override
            public void onChipAdded(ChipsView.Chip chip) {

            }

            @Override
            public void onChipRemoved(ChipsView.Chip chip) {

            }

            @Override
            public void onTextChanged(String text) {
                // The adapter is null until the first search response arrives, so typing before
                // then changes nothing.
                if (adapter == null) {
                    return;
                }
                // Non-empty text rebuilds the copy from the full list before filtering; empty text
                // only filters the current copy.
                if (text.length() > 0) {
                    adapter.reloadCustomers();
                } else {
                    adapter.removeSelectedContacts();
                }
            }
        });

        // Contact List View Click Event: the chip carries a Contact whose first name is the user id
        suggestionList.setOnItemClickListener(new ChannelInviteContactClickListener(this));
    }

    // adds the chips' users to the channel one request at a time
    public final void addNextUser() {
        // The chain advances through response callbacks, not a loop, so the requests never
        // overlap. With three chips it sends indexes 0, 1 and 2, then finds 3 equal to the size
        // and finishes. A false status stops the chain, leaves later chips unsent and keeps this
        // dialog open.
        try {
            if (chipIndex < chipsView.getChips().size()) {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("channel_id", channel.getChannel_id());
                // The server's item id is read from the chip contact's first-name field, the same
                // field removeSelectedContacts matches on.
                jsonObject.addProperty("item_id", chipsView.getChips().get(chipIndex).getContact().getFirstName());
                jsonObject.addProperty("item_type", "u");

                Gson gson = new Gson();
                String jsonString = gson.toJson(jsonObject);

                TaskConnectionHttp task = new TaskConnectionHttp(activity,
                        GetURL.URL_CHANNEL_USER_ADD(),
                        activity.getString(R.string.msg_loading_please_wait));
                task.setListener(new TaskConnectionHttp.TaskConnectionListener() {
                    @Override
                    public void onCompleted(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            boolean status = jsonObject.getBoolean("status");

                            if (status) {
                                // Advances before recursing, so the next call reads the following
                                // chip.
                                chipIndex++;
                                addNextUser();
                            } else {
                                loadingDialog.dismiss();
                            }
                        } catch (Exception ex) {
                            loadingDialog.dismiss();
                            ex.printStackTrace();
                        }
                    }
                });
                task.sendPost(jsonString);

            } else {
                // End of the chain: the loading dialog and this dialog close before the listener
                // runs.
                loadingDialog.dismiss();
                dismiss();
                if (confirmListener != null) {
                    confirmListener.buttonClicked(chipsView.getChips());
                }
            }
        } catch (Exception ex) {
            // Covers failures while building or sending a request, so the loading dialog does not
            // stay on screen.
            loadingDialog.dismiss();
            ex.printStackTrace();
        }
    }

    /**
     * Index of the next chip to send; the invite handler and the static accessors read and change
     * it.
     */
    public int chipIndex = 0;
    public String searchText = "";

    // InviteChipsListener's reaction to an added or removed chip.
    public static final class ChipsCallback {
        public static void onChipsChanged(InviteAdapter adapter) {
            adapter.reloadCustomers();
        }
    }

    public class InviteAdapter extends BaseAdapter {

        public LayoutInflater inflater;
        public Activity activity;
        public List<ChatCustomerItem> customers;

        /**
         * Starts from a copy of the dialog's search result, then removes contacts that already
         * have chips.
         */
        public InviteAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);

            // copy original customers
            this.customers = new ArrayList<>(DialogInviteChannel.this.customers);

            removeSelectedContacts();
        }

        /**
         * For each chip, scans the dialog's full list for a matching item id and removes that
         * object from the adapter's copy. The copy holds the same element references, so
         * remove(Object) finds them. The cost grows with chips times customers.
         */
        public final void removeSelectedContacts() {
            for (ChipsView.Chip chip : chipsView.getChips()) {
                String contactId = chip.getContact().getFirstName();
                Iterator iter = DialogInviteChannel.this.customers.iterator();
                while (iter.hasNext()) {
                    ChatCustomerItem customer = (ChatCustomerItem) iter.next();
                    if (customer.getItem_id().equals(contactId)) {
                        customers.remove(customer);
                    }
                }
            }
            this.notifyDataSetChanged();
        }

        /**
         * Replaces the copy rather than clearing it, so earlier removals are undone before the
         * chips are applied again.
         */
        public final void reloadCustomers() {
            // copy original customers after clear
            customers = new ArrayList<>(DialogInviteChannel.this.customers);
            removeSelectedContacts();
        }

        @Override
        public int getCount() {
            return customers.size();
        }

        @Override
        public ChatCustomerItem getItem(int position) {
            return customers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            InviteHolder holder;
            // Same view-holder reuse as in the members list, with member and status icons instead
            // of a remove button.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.chat_list_row_small, parent, false);

                holder = new InviteHolder();
                // Avatar Image
                holder.avatar = convertView.findViewById(R.id.imageProfile);
                holder.initials = convertView.findViewById(R.id.txtProfile);

                holder.memberIcon = convertView.findViewById(R.id.imageMember);
                holder.statusIcon = convertView.findViewById(R.id.imageStatus);

                // Name (Title)
                holder.nameView = convertView.findViewById(R.id.txtTitle);

                // Description
                holder.descView = convertView.findViewById(R.id.txtDesc);

                convertView.setTag(holder);
            } else {
                holder = (InviteHolder) convertView.getTag();
            }

            try {
                ChatCustomerItem item = customers.get(position);

                Global.setAvatarImage(activity, item.getAvatar_image(),
                        holder.avatar, item.getDisplay_icon(),
                        holder.initials);

                // Every invite row shows the member icon and hides the status icon, while
                // INVISIBLE still keeps the status icon's space.
                holder.memberIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setVisibility(View.INVISIBLE);

                holder.nameView.setText(item.getDisplay_name());
                holder.descView.setText(item.getEmail());

            } catch (Exception ex) {
                Global.error(ex);
            }
            return convertView;
        }

        private class InviteHolder {
            public RoundedImageView avatar;
            public TextView initials;
            public ImageView memberIcon;
            public ImageView statusIcon;
            public TextView nameView;
            public TextView descView;
        }
    }

    public final void setupView() {
        // Refreshing by swipe is turned off; the layout only serves as a spinner while search
        // runs.
        swipeRefresh.setColorSchemeColors(activity.getResources().getIntArray(R.array.swipe_refresh_colors));
        swipeRefresh.setEnabled(false);

        chipsView.getEditText().setCursorVisible(true);
        chipsView.getEditText().setTextColor(ContextCompat.getColor(activity, R.color.color_dark));
        // text, capitalized sentences, multi-line
        chipsView.getEditText().setInputType(0x00024001);
        // An empty keyword loads the first page of suggestions as soon as the dialog opens.
        search("");
    }

    /**
     * Guarded by isRefreshing, so repeated calls are harmless; any failure is only logged.
     */
    public final void stopRefreshing() {
        try {
            if (swipeRefresh.isRefreshing()) {
                swipeRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    /**
     * Posts a list request with order "last_view", order_up "1", the keyword as filter, filter
     * type "all", and the first page of 15. The response must carry success, description and, on
     * success, a contacts JSON array that is parsed into ChatCustomerItem objects.
     */
    public final void search(String keyword) {
        try {
            swipeRefresh.setRefreshing(true);

            JSONGetList jsonGetList = new JSONGetList();
            jsonGetList.order = "last_view";
            jsonGetList.order_up = "1";
            jsonGetList.filter = keyword;
            jsonGetList.filter_type = "all";
            jsonGetList.more = "start";
            jsonGetList.page = 1;
            jsonGetList.page_size = 15;

            Gson gson = new Gson();
            String jsonString = gson.toJson(jsonGetList);

            TaskConnectionHttp task = new TaskConnectionHttp(activity,
                    GetURL.URL_CHATTER_SEARCH(),
                    "");
            task.setListener(new TaskConnectionHttp.TaskConnectionListener() {
                @Override
                public void onCompleted(String response) {
                    try {
                        // Stops the spinner before parsing, so it ends whether the response
                        // succeeds, fails or is malformed.
                        stopRefreshing();

                        JSONObject jsonObject = new JSONObject(response);
                        boolean status = jsonObject.getBoolean("success");
                        String statusMsg = jsonObject.getString("description");

                        if (status) {
                            List<ChatCustomerItem> items = new Gson()
                                    .fromJson(jsonObject.getString("contacts"),
                                            new TypeToken<List<ChatCustomerItem>>() {
                                            }.getType());

                            // Get channel users
                            Set<String> usedIds = new HashSet<>();
                            // A hash set makes each membership check constant time. With channel
                            // users u1 and u2 and results u1 and u3, only u3 remains.
                            for (ChannelUserItem user : channelUsers) {
                                usedIds.add(user.getUser_id());
                            }

                            // Remove users that are already channel members
                            Iterator<ChatCustomerItem> iter = items.iterator();
                            while (iter.hasNext()) {
                                ChatCustomerItem customer = iter.next();
                                if (usedIds.contains(customer.getItem_id())) {
                                    iter.remove();
                                }
                            }

                            // Each search replaces customers and builds a new adapter, so the chip
                            // filtering is redone on the fresh results.
                            customers = items;
                            adapter = new InviteAdapter(activity);
                            suggestionList.setAdapter(adapter);
                        } else {
                            // A false success shows the server's description and keeps the
                            // previous suggestions.
                            Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        stopRefreshing();
                        Global.error(ex);
                    }
                }
            });
            task.sendPost(jsonString);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only this setter assigns confirmListener; without it, a finished invite chain closes the
     * dialog and reports nothing.
     */
    public void setYesClickListener(final clickListener l) {
        confirmListener = l;
    }
}
