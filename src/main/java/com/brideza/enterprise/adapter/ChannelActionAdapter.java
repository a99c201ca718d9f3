/*
 * Shows channels as rows with a private marker, a connection-status icon and, when showDetails is
 * set, an avatar and display-name block. getView reuses row views through a ViewHolder tag. It
 * resets the row's styling on each bind, then applies the changes for the item's is_connect code.
 * Status codes are compared as exact strings, so any value not listed falls to the default and
 * hides the icon. setData replaces the list and refreshes the view.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ChannelListItem;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class ChannelActionAdapter extends BaseAdapter {
    public List<ChannelListItem> items;
    public Activity activity;
    public LayoutInflater inflater;
    /**
     * Fixed at construction, this decides for every row whether the avatar and display-name block
     * is shown.
     */
    public boolean showDetails;

    public ChannelActionAdapter(Activity activity, List<ChannelListItem> items, boolean showDetails) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.showDetails = showDetails;
    }

    /**
     * Calls size on the list directly, so a null list passed to the constructor or to setData
     * throws here.
     */
    @Override public int getCount() {
        return items.size();
    }

    public List<ChannelListItem> getData() {
        return items;
    }

    @Override
    public ChannelListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_action_row, parent, false);

            holder = new ViewHolder();
            holder.rowLayout = convertView.findViewById(R.id.layout_channel_row);
            holder.privateIcon = convertView.findViewById(R.id.image_private);
            holder.statusIcon = convertView.findViewById(R.id.image_channel_status);
            holder.nameText = convertView.findViewById(R.id.txt_channel_name);
            holder.descText = convertView.findViewById(R.id.txt_channel_desc);

            holder.detailLayout = convertView.findViewById(R.id.layout_con_detail);
            holder.avatarImage = convertView.findViewById(R.id.image_con_avatar);
            holder.avatarInitials = convertView.findViewById(R.id.txt_con_avatar);
            holder.connectName = convertView.findViewById(R.id.txt_con_name);

            holder.inviteView = convertView.findViewById(R.id.view_invite);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            // Any exception while binding, including a null is_private or is_connect, is caught
            // below. The recycled row then keeps whatever the previous item set on the views not
            // yet reached.
            ChannelListItem item = items.get(position);

            if(item.getIs_private().equals("1")){
                holder.privateIcon.setVisibility(View.VISIBLE);
            }else {
                holder.privateIcon.setVisibility(View.GONE);
            }

            holder.nameText.setText(item.getChannel_name());
            // Text colour, background and the invite view are reset on every bind because case "4"
            // changes all three. Without the reset, a recycled row that last showed a status-4
            // item would stay grey and keep its invite view visible.
            holder.nameText.setTextColor(ContextCompat.getColor(activity,R.color.dark_black));
            holder.descText.setText(item.getDescription());

            holder.rowLayout.setBackgroundResource(R.color.white);
            holder.inviteView.setVisibility(View.GONE);

            // For example, "1" shows the green done icon and "8" the grey one, while "0", "2" and
            // unknown codes hide the icon.
            switch (item.getIs_connect()) {

                case "0":
                    holder.statusIcon.setVisibility(View.GONE);
                    break;

                case "1":
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.ic_done_green);
                    break;

                case "2":
                    holder.statusIcon.setVisibility(View.GONE);
                    break;

                // Status "4" draws the row dimmed: grey name, light_white background and the
                // invite view shown.
                case "4":
                    holder.nameText.setTextColor(ContextCompat.getColor(activity,R.color.grey));
                    holder.statusIcon.setVisibility(View.GONE);
                    holder.statusIcon.setImageResource(R.drawable.circle_orange);
                    holder.rowLayout.setBackgroundResource(R.color.light_white);
                    holder.inviteView.setVisibility(View.VISIBLE);

                    break;

                case "8":
                    holder.statusIcon.setVisibility(View.VISIBLE);
                    holder.statusIcon.setImageResource(R.drawable.ic_done_grey);
                    break;

                default:
                    holder.statusIcon.setVisibility(View.GONE);
                    break;

            }

            holder.connectName.setVisibility(View.GONE);

            // The detail block is shown or hidden as a whole; when showDetails is false,
            // Global.setAvatarImage is not called for the row.
            if(showDetails){
                holder.detailLayout.setVisibility(View.VISIBLE);
                Global.setAvatarImage(activity,item.getAvatar_image(),holder.avatarImage,item.getDisplay_icon(),holder.avatarInitials);
                holder.connectName.setText(item.getDisplay_name());
            }else{
                holder.detailLayout.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            Global.error(e);
        }
        return convertView;
    }

    public void setData(List<ChannelListItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }

    /**
     * Holds the views found once per inflated row, so later binds of that row skip findViewById.
     */
    static private class ViewHolder {
        public LinearLayout rowLayout;
        public ImageView privateIcon;
        public ImageView statusIcon;
        public TextView nameText;
        public TextView descText;

        public LinearLayout detailLayout;
        public RoundedImageView avatarImage;
        public TextView avatarInitials;
        public TextView connectName;

        public View inviteView;
    }

}
