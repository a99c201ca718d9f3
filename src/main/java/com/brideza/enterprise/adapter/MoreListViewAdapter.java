/*
 * Builds the rows of the "more" menu, each with an icon, a title and an optional badge. Items
 * carry resource ids for the icon and the title. The badge depends on the title id and on counters
 * in Global and ChatHelper, so notifying the adapter updates the badges. Only one badge rule
 * applies per row, in a fixed order.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.MoreViewItem;
import com.brideza.enterprise.xmpp.ChatHelper;

import java.util.ArrayList;
import java.util.List;

public class MoreListViewAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public Activity activity;

    public List<MoreViewItem> items = new ArrayList<>();

    public MoreListViewAdapter(Activity activity, List<MoreViewItem> items) {
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public MoreViewItem getItem(int position) {
        return items.get(position);
    }

    /**
     * Every item reports id 0; row identity relies only on position.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MoreListViewHolder holder;

        // Child views are looked up once per inflated row and reused through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.more_view_row, parent, false);
            holder = new MoreListViewHolder();
            holder.icon = convertView.findViewById(R.id.img_more_icon);
            holder.badge = convertView.findViewById(R.id.txt_more_badger);
            holder.title = convertView.findViewById(R.id.txt_more_title);
            convertView.setTag(holder);
        } else {
            holder = (MoreListViewHolder) convertView.getTag();
        }

        try {
            MoreViewItem item = items.get(position);
            holder.icon.setImageResource(item.getIcon());
            holder.title.setText(item.getTitle());

            // The broadcast counter is read from ChatHelper for every row, even though only the
            // announcements row uses it.
            int broadcastCount = ChatHelper.getTotalBroadcastCounter(this.activity);

            // The title resource id picks the badge rule, and the first rule that matches wins.
            // Discover shows the friend request count. Channels shows the sum of channel requests
            // and invites, so 2 and 1 show "3". Network shows the reward user count followed by "
            // Networks". Announcements shows the broadcast count.
            if (item.getTitle() == R.string.discover && Global.FriendReqCount > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(String.valueOf(Global.FriendReqCount));
            } else if (item.getTitle() == R.string.channels && (Global.ChannelRequest > 0 || Global.ChannelInviteRequest > 0)) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(String.valueOf(Global.ChannelRequest + Global.ChannelInviteRequest));
            } else if(item.getTitle() == R.string.network && Global.TotalRewardUsers > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(Global.TotalRewardUsers + " Networks");
            }
            else if (item.getTitle() == R.string.announcements && broadcastCount > 0) {
                holder.badge.setVisibility(View.VISIBLE);
                holder.badge.setText(String.valueOf(broadcastCount));
            } else {
                // The badge is hidden in every other case, which also clears a badge left visible
                // on a recycled row.
                holder.badge.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Global.error(e);
        }
        return convertView;
    }

    private static class MoreListViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView badge;
    }
}
