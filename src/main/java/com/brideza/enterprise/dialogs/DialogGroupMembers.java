/*
 * Shows a group chat's members in a full-width dialog, marks who is present, and lets the group's
 * creator remove members. onCreate sets up the window, then runs bindViews, bindListeners and
 * loadMembers in that order, because the listeners and the adapter attach to views that bindViews
 * finds. loadMembers takes the group's occupant ids from the XMPP service once. MemberAdapter then
 * checks them through isMember and reads the shared members list each time it draws a row. Tapping
 * a row hands that member to the ClickListener and closes the dialog, while a remove tap posts to
 * the server and, on success, drops the row from members and redraws the list.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.makeramen.roundedimageview.RoundedImageView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DialogGroupMembers extends Dialog {

    public Activity activity;
    public String currentUserId = "";
    public String groupId = "";
    public String groupTitle = "";
    /**
     * Holds the caller's list itself, as assigned in the constructor, so a successful removeMember
     * also shortens the caller's list.
     */
    public List<ContactsItem> members = new ArrayList<>();

    public ListView membersList;
    public ImageView closeButton;
    public MemberAdapter adapter;

    /**
     * Stays empty until loadMembers runs, and while it is empty isMember returns false for every
     * id.
     */
    public List<String> occupantIds = new ArrayList<>();

    /**
     * Receives the member whose row was tapped; the dialog closes right after the call.
     */
    public interface ClickListener {
        void buttonClicked(ContactsItem user);
    }

    public ClickListener clickListener;

    // Accessors used by the listener classes
    public static ClickListener getClickListener(DialogGroupMembers dialog) {
        return dialog.clickListener;
    }

    public static List<ContactsItem> getMembers(DialogGroupMembers dialog) {
        return dialog.members;
    }

    public static Activity getActivity(DialogGroupMembers dialog) {
        return dialog.activity;
    }

    public static String getGroupTitle(DialogGroupMembers dialog) {
        return dialog.groupTitle;
    }

    public void setClickListener(final ClickListener l) {
        clickListener = l;
    }

    public DialogGroupMembers(Activity activity, String currentUserId, String groupId, String groupTitle, List<ContactsItem> members) {
        super(activity);
        this.activity = activity;
        this.currentUserId = currentUserId;
        this.groupId = groupId;
        this.groupTitle = groupTitle;
        this.members = members;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_group_members);

        try {
            Window window = getWindow();
            // Fills the screen's width, while the height follows the list's content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);

            bindViews();
            bindListeners();
            loadMembers();

        } catch (Exception ex) {
            // Any failure during setup is logged and the dialog still shows, possibly without a
            // populated list.
            Global.error(ex);
        }
    }

    public final void bindViews() {
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(R.string.group_members);

        closeButton = findViewById(R.id.btnClose);
        membersList = findViewById(R.id.group_members_list);
    }

    public final void bindListeners() {

        // Close Button
        closeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });

        // Member Click
        membersList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A missing listener only skips the callback; the dialog still closes on every row
                // tap.
                if (clickListener != null) {
                    clickListener.buttonClicked(members.get(position));
                }
                dismiss();
            }
        });
    }

    public final void loadMembers() {
        // Occupants are read once here, so the presence icons reflect that snapshot until the
        // dialog is recreated.
        occupantIds = MyService.xmpp.getGroupOccupants(groupId);
        adapter = new MemberAdapter(activity);
        membersList.setAdapter(adapter);
    }

    /**
     * Posts a JSON body with group_id and item_id to the delete-member URL. The response must
     * carry status and status_msg; if either key is missing, the JSON parse throws and the error
     * is only logged.
     */
    public final void removeMember(final String memberId, final int position) {

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("group_id", groupId);
        jsonObject.addProperty("item_id", memberId);

        Gson gson = new Gson();
        String jsonString = gson.toJson(jsonObject);

        TaskConnectionHttp task = new TaskConnectionHttp(activity,
                GetURL.URL_CHATTER_DELETE_MEMBER(),
                activity.getString(R.string.msg_loading_please_wait));
        task.setListener(new TaskConnectionHttp.TaskConnectionListener() {
            @Override
            public void onCompleted(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean status = jsonObject.getBoolean("status") ;
                    String statusMsg = jsonObject.getString("status_msg");

                    if (status) {
                        // Removes by the index captured when the row was drawn, then redraws so
                        // the count and the rows match the shortened list.
                        members.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // On a false status the row stays and the server's status_msg is shown as
                        // a toast.
                        Toast.makeText(activity, statusMsg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    Global.error(ex);
                }
            }
        });
        task.sendPost(jsonString);

    }

    /**
     * Inner class that reads the dialog's members, currentUserId, groupId and occupantIds
     * directly, so their current values are used on every redraw.
     */
    public class MemberAdapter extends BaseAdapter {
        public LayoutInflater inflater;
        public Context context;
        public final DialogGroupMembers outer = DialogGroupMembers.this;

        public MemberAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return members.size();
        }

        @Override
        public ContactsItem getItem(int position) {
            return members.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final MemberHolder holder;
            // Inflates and caches child views only for a new row; recycled rows reuse the holder
            // stored in the view's tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.chat_list_row_small, parent, false);

                holder = new MemberHolder();
                holder.avatar = convertView.findViewById(R.id.imageProfile);
                holder.initials = convertView.findViewById(R.id.txtProfile);
                holder.nameView = convertView.findViewById(R.id.txtTitle);
                holder.descView = convertView.findViewById(R.id.txtDesc);
                holder.statusIcon = convertView.findViewById(R.id.imageStatus);
                holder.removeButton = convertView.findViewById(R.id.image_remove);

                convertView.setTag(holder);
            } else {
                holder = (MemberHolder) convertView.getTag();
            }

            try  {
                ContactsItem item = members.get(position);

                String displayIcon = item.getDisplay_icon();
                // When the item has no display icon, initials built from the first, last and
                // display names are stored back on the item, so later redraws skip this step.
                if (!Global.isDataExist(displayIcon)) {
                    displayIcon = GlobalContacts.getShortName(item.getFirst_name(), item.getLast_name(), item.getDisplay_name());
                    item.setDisplay_icon(displayIcon);
                }

                Global.setAvatarImage(context, item.getAvatar_image(),
                        holder.avatar, item.getDisplay_icon(),
                        holder.initials);

                String statusText = item.getDisplay_name();
                // Resets to the unavailable icon on every bind, because a recycled row would
                // otherwise keep the previous member's icon.
                holder.statusIcon.setImageResource(R.drawable.ic_status_unavailable_18dp);

                // For the user's own row, the name gets " (You)" and the icon comes from the saved
                // status mode. That string is parsed as an index into StatusMode.values(), so "0"
                // picks the first constant. With no saved mode, the icon shows available.
                if (item.getItem_id().equals(currentUserId)) {
                    statusText = statusText + " (You)";
                    String statusMode = ChatHelper.getStatusMode(context);
                    if (Global.isDataExist(statusMode)) {
                        StatusMode status = StatusMode.values()[Integer.parseInt(statusMode)];
                        holder.statusIcon.setImageResource(status.getStatusIcon());
                    } else {
                        holder.statusIcon.setImageResource(R.drawable.ic_status_available_18dp);
                    }
                } else {
                    // Another member shows as available only if their id is among the occupant
                    // ids.
                    if (DialogGroupMembers.this.isMember(item.getItem_id())) {
                        holder.statusIcon.setImageResource(R.drawable.ic_status_available_18dp);
                    }
                }

                holder.nameView.setText(statusText);

                // The company name is set but stays hidden.
                holder.descView.setVisibility(View.GONE);
                holder.descView.setText(item.getCompany_name());

                // only the group's creator may remove other members
                if (!item.getItem_id().equals(currentUserId) && groupId.startsWith("room_" + currentUserId +"_")) {
                    holder.removeButton.setVisibility(View.VISIBLE);
                    holder.removeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeMember(item.getItem_id(), position);
                        }
                    });
                } else {
                    // Hidden explicitly so a recycled row does not keep a button from an earlier
                    // bind.
                    holder.removeButton.setVisibility(View.GONE);
                }

            } catch (Exception ex) {
                Global.error(ex);
            }
            return convertView;
        }

        private class MemberHolder {
            public RoundedImageView avatar;
            public ImageView statusIcon;
            public TextView initials;
            public TextView nameView;
            public TextView descView;
            public ImageView removeButton;
        }
    }

    /**
     * Linear scan with exact, case-sensitive string equality against the occupant ids.
     */
    public final boolean isMember(String item_id) {
        for (String id : occupantIds) {
            if (id.equals(item_id)) {
                return true;
            }
        }
        return false;
    }

}
