/*
 * Fills chat-list rows, one per conversation, with avatar, display name, status, last-message
 * time, a preview of the last message and an unread badge. Rows are recycled through a holder
 * stored as the view's tag. Because of that, each bind first resets typefaces, visibilities and
 * date text that an earlier conversation may have changed. The unread count comes from ChatHelper
 * by contact id; above zero it shows the badge and bolds the text. Group conversations keep their
 * last message as JSON with sender name and message. Previews of messages the signed-in account
 * sent are formatted through the you_ string.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends BaseAdapter {

    public Activity activity;
    public LayoutInflater inflater;
    public List<ChatCustomerItem> customers = new ArrayList<>();
    /**
     * Read once at construction and compared with each conversation's last sender id to choose the
     * you_ preview.
     */
    public String accountId = "";

    public ChatListAdapter(Activity activity, List<ChatCustomerItem> customers) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.customers = customers;
        this.accountId = Global.getUserInfo(activity).account_id;
    }

    /**
     * Created once per inflated row and kept as the row's tag, so the findViewById lookups run
     * only on inflation.
     */
    static class RowHolder {
        public RoundedImageView profileImage;
        public TextView profileText;
        public TextView msgCount;
        public TextView title;
        public TextView date;
        public TextView status;
        public TextView desc;
        public ImageView statusImage;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        RowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.chat_list_row, parent, false);
            holder = new RowHolder();
            holder.profileImage = (RoundedImageView) convertView.findViewById(R.id.imageProfile);
            holder.profileText = (TextView) convertView.findViewById(R.id.txtProfile);
            holder.msgCount = (TextView) convertView.findViewById(R.id.txtMsgCount);
            holder.title = (TextView) convertView.findViewById(R.id.txtTitle);
            holder.date = (TextView) convertView.findViewById(R.id.txtDate);
            holder.status = (TextView) convertView.findViewById(R.id.txtStatus);
            holder.desc = (TextView) convertView.findViewById(R.id.txtDesc);
            holder.statusImage = (ImageView) convertView.findViewById(R.id.imageStatus);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        try {
            ChatCustomerItem item = customers.get(position);

            // A recycled row may still be bold from an unread conversation, so every text goes
            // back to normal before the counter check.
            holder.title.setTypeface(null, Typeface.NORMAL);
            holder.date.setTypeface(null, Typeface.NORMAL);
            holder.status.setTypeface(null, Typeface.NORMAL);
            holder.desc.setTypeface(null, Typeface.NORMAL);

            String initialString = GlobalContacts.getShortName(item.getFirst_name(), item.getLast_name(), item.getDisplay_name());

            Global.setAvatarImage(activity, item.getAvatar_image(), holder.profileImage, initialString, holder.profileText);

            // Group conversations override whatever setAvatarImage chose with the fixed group
            // icon, forcing the image visible and the initials hidden.
            if (item.isGroupChat()) {
                holder.profileImage.setVisibility(View.VISIBLE);
                holder.profileText.setVisibility(View.GONE);
                holder.profileImage.setImageResource(R.drawable.ic_group_chat);
            }

            holder.msgCount.setVisibility(View.GONE);

            // The counter key is the last chat contact id when present, otherwise the item id.
            String contactId = Global.isDataExist(item.getLst_chat_contact_id()) ? item.getLst_chat_contact_id() : item.getItem_id();

            int counter = ChatHelper.getChatCounter(activity, contactId);

            if (counter > 0) {
                holder.msgCount.setVisibility(View.VISIBLE);
                holder.msgCount.setText(String.valueOf(counter));
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.date.setTypeface(null, Typeface.BOLD);
                holder.status.setTypeface(null, Typeface.BOLD);
                holder.desc.setTypeface(null, Typeface.BOLD);
            }

            holder.title.setText(item.getDisplay_name());

            holder.status.setVisibility(View.GONE);
            if (Global.isDataExist(item.getStatusText())) {
                holder.status.setVisibility(View.VISIBLE);
                holder.status.setText(item.getStatusText());
            }

            // Cleared because only conversations with last text set a time; otherwise a recycled
            // row would keep the old one.
            holder.date.setText("");

            holder.desc.setVisibility(View.GONE);

            if (Global.isDataExist(item.getLst_text())) {
                holder.desc.setVisibility(View.VISIBLE);
                holder.date.setText(Global.getChatTime(item.getLast_chat_date()));

                // Only group conversations parse the last text as JSON; direct ones keep an empty
                // item that is never read.
                GroupChatMsgItem groupChatMsgItem = new GroupChatMsgItem();
                if (item.isGroupChat()) {
                    groupChatMsgItem = new Gson().fromJson(item.getLst_text(), GroupChatMsgItem.class);
                }

                // Four preview forms: own direct message as you_ plus body, own group message as
                // you_ plus the JSON message body, others' direct message as the body alone, and
                // others' group message as "sender: body".
                if (Global.isDataExist(item.getLst_chat_user_id()) && item.getLst_chat_user_id().equals(accountId)) {
                    if (!item.isGroupChat()) {
                        holder.desc.setText(String.format(activity.getString(R.string.you_), ChatHelper.getMsgBody(item.getLst_text())));
                    } else {
                        holder.desc.setText(String.format(activity.getString(R.string.you_), ChatHelper.getMsgBody(groupChatMsgItem.getMessage())));
                    }
                } else {
                    if (!item.isGroupChat())
                        holder.desc.setText(ChatHelper.getMsgBody(item.getLst_text()));
                    else {
                        String message = groupChatMsgItem.getSenderName() + ": " + ChatHelper.getMsgBody(groupChatMsgItem.getMessage());
                        holder.desc.setText(message);
                    }
                }
            }

            // A null status type hides the icon with INVISIBLE, keeping its space so the row
            // layout does not shift.
            if (item.getStatusType() != null) {
                holder.statusImage.setVisibility(View.VISIBLE);
                holder.statusImage.setImageLevel(item.getStatusType().getStatusLevel());
            } else
                holder.statusImage.setVisibility(View.INVISIBLE);

        } catch (Exception e) {
            // Errors are logged and the row is still returned, bound only up to the failing step,
            // so it may show values from its previous use.
            Global.error(e);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return customers.size();
    }

    public void setData(List<ChatCustomerItem> data) {
        // Replaces the list reference; getData returns that same list, not a copy.
        customers = data;
        notifyDataSetChanged();
    }

    @Override
    public ChatCustomerItem getItem(int i) {
        return customers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    public List<ChatCustomerItem> getData() {
        return customers;
    }
}
