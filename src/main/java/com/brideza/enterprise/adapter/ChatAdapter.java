/*
 * Binds a list of chat messages to chat bubble rows, drawing a right-hand bubble when the
 * signed-in account sent the message and a left-hand one otherwise. For group chats the message
 * body is JSON. It is parsed into a GroupChatMsgItem, which supplies the shown text, sender id and
 * sender name. Direct chats take the other party's avatar and initials from the customer given at
 * construction. Each row compares its sender with the row above to decide whether to show the
 * avatar and tailed bubble, and compares its minute with the row below to decide whether to show a
 * timestamp. The mutators change the backing list and call notifyDataSetChanged so the list
 * redraws.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.model.GroupChatMsgItem;
import com.brideza.enterprise.model.UserInfo;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.Jid;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

import unnamed.ChannelPostsClickListener;
import unnamed.ChatMessageMoreClickListener;

public class ChatAdapter extends BaseAdapter {

    public Context context;
    /**
     * Read by position in getView. add, delete and setData(int, ...) change this list in place, so
     * the list the caller passed in sees the same edits; setData(List) swaps in another list.
     */
    public List<ChatMessageItem> messages;
    /**
     * Belongs to this instance and is created from its own context in the constructor.
     */
    public LayoutInflater inflater = null;
    /**
     * Read once at construction; its account_id decides the bubble side of every message and its
     * avatar is used for the user's own messages.
     */
    public UserInfo userInfo;
    /**
     * The other party in a direct chat, used for the avatar and initials of incoming messages that
     * are not group messages.
     */
    public ChatCustomerItem customer;
    /**
     * Looked up by getView for the avatar of a group message's sender, and handed to no other code
     * here.
     */
    public ChatActivity activity;

    public ChatAdapter(Context context, List<ChatMessageItem> messages, ChatCustomerItem customer, ChatActivity activity) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.messages = messages;
        this.userInfo = Global.getUserInfo(context);
        this.customer = customer;
        this.activity = activity;

    }

    public static UserInfo getUserInfo(ChatAdapter adapter) {
        return adapter.userInfo;
    }

    public static ChatActivity getActivity(ChatAdapter adapter) {
        return adapter.activity;
    }

    public static Context getContext(ChatAdapter adapter) {
        return adapter.context;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public ChatMessageItem getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when an earlier message is deleted.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Looks up a bubble's child views once; getView builds a new holder for each inflated row
     * instead of keeping it as a tag.
     */
    private class ChatBubbleHolder {

        public TextView titleDate;
        public TextView msgDate;
        public FrameLayout profileLayout;
        public RoundedImageView chatIcon;
        public TextView chatIconText;
        public FrameLayout messageLayout;
        public ImageView messageImage;
        public SpinKitView spinner;
        public TextView messageText;

        public TextView senderName;

        public ChatBubbleHolder(View view) {
            profileLayout = (FrameLayout) view.findViewById(R.id.layout_profile);
            chatIcon = (RoundedImageView) view.findViewById(R.id.imageChatIcon);
            chatIconText = (TextView) view.findViewById(R.id.txtChatIcon);
            messageLayout = (FrameLayout) view.findViewById(R.id.layout_msg);
            messageText = (TextView) view.findViewById(R.id.message_text);
            messageImage = (ImageView) view.findViewById(R.id.msg_img);
            spinner = (SpinKitView) view.findViewById(R.id.spin_kit);
            titleDate = (TextView) view.findViewById(R.id.txt_title_date);
            msgDate = (TextView) view.findViewById(R.id.txt_msg_date);
            senderName = (TextView) view.findViewById(R.id.txt_sender_name);

        }

        public TextView getTitleDate() {
            return titleDate;
        }

        public FrameLayout getProfileLayout() {
            return profileLayout;
        }

        public RoundedImageView getChatIcon() {
            return chatIcon;
        }

        public TextView getChatIconText() {
            return chatIconText;
        }

        public FrameLayout getMessageLayout() {
            return messageLayout;
        }

        public ImageView getMessageImage() {
            return messageImage;
        }

        public SpinKitView getSpinner() {
            return spinner;
        }

        public TextView getMessageText() {
            return messageText;
        }

        public TextView getMsgDate() {
            return msgDate;
        }

        public TextView getSenderName() {
            return senderName;
        }
    }

    /**
     * Every call inflates a new row, so no state carries over from convertView. If anything
     * throws, the error is logged and the view assigned so far is returned, which is convertView
     * if inflation had not happened yet, or an empty view if there is none.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        try {
            ChatMessageItem msg = messages.get(position);
            String messageBody = msg.msg_body;
            // Direct-chat messages keep this freshly constructed instance, so the sender id read
            // from it near the end of getView comes from a default object, not from the message.
            GroupChatMsgItem groupChatMsgItem = new GroupChatMsgItem();
            if (msg.isGroupChat()) {
                groupChatMsgItem = new Gson().fromJson(msg.msg_body, GroupChatMsgItem.class);
                messageBody = groupChatMsgItem.getMessage();
            }
            int type = 0;
            // Type 1 (sent by the signed-in account) selects the right-hand layout; every other
            // message uses the left-hand one.
            if (msg.isMine(userInfo.account_id)) {
                type = 1;
            }
            if (type == 1) {
                view = inflater.inflate(R.layout.chat_bubble_right, parent, false);
            } else {
                view = inflater.inflate(R.layout.chat_bubble_left, parent, false);
            }

            ChatBubbleHolder holder = new ChatBubbleHolder(view);

            holder.getTitleDate().setVisibility(View.GONE);

            String iconTxt = "", iconUrl = "";

            // Own messages use the user's avatar URL and fall back to display_icon initials only
            // when there is no URL. Incoming group messages use the sender's avatar and name from
            // the JSON; direct messages use the customer.
            if (msg.isMine(userInfo.account_id)) {
                iconUrl = userInfo.avatar_img;
                if (!Global.isDataExist(iconUrl))
                    iconTxt = userInfo.display_icon;
            } else {
                if (msg.isGroupChat()) {
                    iconUrl = activity.getUserAvatar(groupChatMsgItem.getSenderID());
                    iconTxt = GlobalContacts.getShortName(null, null, groupChatMsgItem.getSenderName());
                } else {
                    iconUrl = customer.getAvatar_image();
                    iconTxt = GlobalContacts.getShortName(customer.getFirst_name(), customer.getLast_name(), customer.getDisplay_name());
                }
            }

            // Row 0 compares against an empty id, so it always shows the avatar. For senders A, A,
            // B at rows 0 to 2, row 1 hides its avatar and row 2 shows it again.
            String prevUserId = "";
            if (position != 0) {
                prevUserId = Jid.getName(messages.get(position - 1).from_jid);
            }
            String currUserId = Jid.getName(msg.from_jid);
            // Group rows compare the sender ids inside the JSON bodies instead of the from_jid
            // names, re-parsing the previous row's body for that.
            if (msg.isGroupChat()) {
                if (position != 0) {
                    GroupChatMsgItem prevItem = new Gson().fromJson(messages.get(position - 1).msg_body, GroupChatMsgItem.class);
                    prevUserId = prevItem.getSenderID();
                }
                currUserId = groupChatMsgItem.getSenderID();
            }
            holder.getSenderName().setVisibility(View.GONE);
            // Consecutive messages from the same sender show no avatar and use the tail-less bubble
            if (!currUserId.equals(prevUserId)) {
                holder.getProfileLayout().setVisibility(View.VISIBLE);
                Global.setAvatarImage(context, iconUrl, holder.getChatIcon(), iconTxt, holder.getChatIconText());
                if (!msg.isMine(userInfo.account_id) && msg.isGroupChat()) {
                    holder.getSenderName().setVisibility(View.VISIBLE);
                    holder.getSenderName().setText(groupChatMsgItem.getSenderName());
                }
                if (msg.isMine(userInfo.account_id))
                    holder.getMessageLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bubble_right));
                else
                    holder.getMessageLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bubble_left));
            } else {
                // INVISIBLE rather than GONE keeps the avatar's space, so follow-on bubbles keep
                // the same indent as the first one.
                holder.getProfileLayout().setVisibility(View.INVISIBLE);
                if (msg.isMine(userInfo.account_id))
                    holder.getMessageLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bubble_right_b));
                else
                    holder.getMessageLayout().setBackground(ContextCompat.getDrawable(context, R.drawable.bubble_left_b));
            }

            // Runs after the group sender-name step, so a channel post's label and click listener
            // replace any sender name set above.
            if (msg.is_channel.equals("1") && Global.isDataExist(msg.ChannelId)) {
                holder.getSenderName().setVisibility(View.VISIBLE);
                holder.getSenderName().setText(String.format(context.getString(R.string.channel_), msg.channel_name));
                holder.getSenderName().setOnClickListener(new ChannelPostsClickListener(this, msg));
            }

            // Image and spinner are hidden first and only loadPhoto may bring them back, because
            // the layout is shared by all three message kinds.
            holder.getMessageImage().setVisibility(View.GONE);
            holder.getSpinner().setVisibility(View.GONE);

            if (ChatHelper.getMsgType(messageBody).equals("image")) {
                holder.getMessageText().setVisibility(View.GONE);
                Global.loadPhoto(context, messageBody, holder.getMessageImage(), holder.getSpinner());
            } else if (ChatHelper.getMsgType(messageBody).equals("document")) {
                holder.getMessageText().setVisibility(View.VISIBLE);
                // The auto-link mask is set before setText because TextView applies it when text
                // is set. Documents show their extracted body without link detection; plain text
                // links web URLs.
                holder.getMessageText().setAutoLinkMask(0);
                holder.getMessageText().setLinksClickable(false);
                holder.getMessageText().setText(ChatHelper.getMsgBody(messageBody));
            } else {
                holder.getMessageText().setVisibility(View.VISIBLE);
                holder.getMessageText().setAutoLinkMask(Linkify.WEB_URLS);
                holder.getMessageText().setLinksClickable(true);
                holder.getMessageText().setText(messageBody);
            }
            // Minute key from the first 16 characters of created_at; a shorter string throws and
            // the catch logs it.
            String msgTimeKey = msg.created_at.substring(0, 16);

            String prevMsgTimeKey = "";
            // Despite its name this holds the following row's key. The time shows on the last row
            // of each run sharing a minute: rows at 10:01, 10:01, 10:02 show times on rows 1 and 2
            // only, and the last row always shows one.
            if (position != getCount() - 1) {
                prevMsgTimeKey = messages.get(position + 1).created_at.substring(0, 16);
            }

            holder.getMsgDate().setVisibility(View.GONE);
            if (!prevMsgTimeKey.equals(msgTimeKey)) {
                holder.getMsgDate().setVisibility(View.VISIBLE);
                String date = "";
                // The first 10 characters are compared with today's date: today's messages show
                // only the time, older ones add the date.
                if (Global.getCurrentDate().equals(msg.created_at.substring(0, 10)))
                    date = Global.getChatTime(msg.created_at);
                else
                    date = Global.getChatTime(msg.created_at) + ", " + Global.getDateToTime(msg.created_at);
                holder.getMsgDate().setText(date);
            }
            String userID = groupChatMsgItem.getSenderID();
            holder.getProfileLayout().setOnClickListener(new ChatMessageMoreClickListener(this, msg, userID));
        } catch (Exception e) {
            Global.error(e);
        }
        if (view == null) {
            view = new View(context);
        }

        return view;
    }

    /**
     * Appends at the end, so the new message compares its sender with the previous last row.
     */
    public void add(ChatMessageItem item) {
        messages.add(item);
        notifyDataSetChanged();
    }

    public void delete(int index) {
        // remove(int) shifts every later message down one, which changes their ids and the
        // neighbours they are compared with; an index out of range throws.
        messages.remove(index);
        notifyDataSetChanged();
    }

    public void setData(List<ChatMessageItem> data) {
        // Replaces the reference instead of copying, so later add and delete calls modify the
        // caller's new list.
        messages = data;
        notifyDataSetChanged();
    }

    public void setData(int index, ChatMessageItem data) {
        messages.set(index, data);
        notifyDataSetChanged();
    }
}
