/*
 * Lists a channel's users with an avatar or initials, display name, email and a status label.
 * getView caches row views in a ViewHolder tag, then binds each item. Global.setAvatarImage
 * handles the picture and ChannelActivity.getChannelStatusName supplies the status text.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ChannelUserItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChannelUserAdapter extends BaseAdapter {
    public List<ChannelUserItem> items;
    public Activity activity;
    public LayoutInflater inflater;

    public ChannelUserAdapter(Activity activity, List<ChannelUserItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override public int getCount() {
        return items.size();
    }

    public List<ChannelUserItem> getData() {
        return items;
    }

    @Override
    public ChannelUserItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_user_row, parent, false);

            holder = new ViewHolder();

            holder.profileImage = (RoundedImageView)convertView.findViewById(R.id.imageUserProfile);
            holder.profileInitials = convertView.findViewById(R.id.txtUserProfile);

            holder.nameText = convertView.findViewById(R.id.txtUserName);
            holder.emailText = convertView.findViewById(R.id.txtUserEmail);
            holder.statusText = convertView.findViewById(R.id.txtUserStat);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        try{

            ChannelUserItem item = items.get(position);

            // Both the image view and the initials view go to Global.setAvatarImage along with the
            // item's avatar image and display icon, so this adapter does not choose between them
            // itself.
            Global.setAvatarImage(activity, item.getAvatar_image(),holder.profileImage,item.getDisplay_icon(),holder.profileInitials);

            holder.nameText.setText(item.getDisplay_name());
            holder.emailText.setText(item.getEmail());
            // The wording for is_active comes from ChannelActivity.getChannelStatusName, so the
            // mapping from status value to label lives outside this adapter.
            holder.statusText.setText(ChannelActivity.getChannelStatusName(activity, item.getIs_active()));


        } catch (Exception e) {
            // A failure in any setter is logged and the partly bound row is still returned, so one
            // bad item does not stop the list from drawing.
            Global.error(e);
        }
        return convertView;
    }

    public void setData(List<ChannelUserItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public RoundedImageView profileImage;
        public TextView profileInitials, nameText, emailText, statusText;
    }

}
