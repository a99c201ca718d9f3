/*
 * Lists the user's own channels with name, description, a formatted subscriber count and a
 * pending-request marker. getView caches each row's views in a ViewHolder tag and fills them from
 * the item at that position. It then attaches new listeners to the row, the post button, the
 * subscriber count and the edit label. Each listener receives this adapter plus either the
 * position or the item. getFragment gives code holding an adapter access to the owning
 * MyChannelsFragment.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.model.ChannelListItem;

import java.util.List;

import unnamed.BroadcastClickListener;
import unnamed.ChannelEditClickListener;
import unnamed.ChannelMyListPostListener;
import unnamed.SubscribersClickListener;

public class ChannelMyListAdapter extends BaseAdapter {
    public List<ChannelListItem> items;
    public Activity activity;
    public LayoutInflater inflater;
    public MyChannelsFragment fragment;

    public ChannelMyListAdapter(Activity activity, List<ChannelListItem> items, MyChannelsFragment fragment) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.fragment = fragment;
    }

    public static MyChannelsFragment getFragment(ChannelMyListAdapter adapter) {
        return adapter.fragment;
    }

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
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_my_list_row, parent, false);

            holder = new ViewHolder();
            holder.layout = (LinearLayout)convertView.findViewById(R.id.layout_my_channel);
            holder.postButton = (ImageButton)convertView.findViewById(R.id.btn_channel_post);
            holder.nameText = convertView.findViewById(R.id.txt_channel_name);
            holder.descText = convertView.findViewById(R.id.txt_channel_desc);

            holder.subsText = convertView.findViewById(R.id.txt_channel_subs);
            holder.editText = convertView.findViewById(R.id.txt_edit_channel);

            holder.requestView = convertView.findViewById(R.id.view_request);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            ChannelListItem item = items.get(position);

            holder.nameText.setText(item.getChannel_name());
            holder.descText.setText(item.getDescription());

            // The string resource supplies the format and user_count fills it, so the wording and
            // the placement of the number are set by that resource.
            String subscribeText = String.format(activity.getString(R.string.subscribers_1), item.getUser_count());
            holder.subsText.setText(subscribeText);

            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // requests are pending. Any request count above zero shows it.
            if(item.getRequest()>0){
                holder.requestView.setVisibility(View.VISIBLE);
            }else {
                holder.requestView.setVisibility(View.INVISIBLE);
            }


            // Listeners are rebuilt on each bind, not in the inflate branch, because a recycled
            // row must act on its current position and item. A listener made at inflate time would
            // keep acting on the first item that row showed.
            holder.layout.setOnClickListener(new BroadcastClickListener(this, position));
            holder.postButton.setOnClickListener(new ChannelMyListPostListener(this, item));
            holder.subsText.setOnClickListener(new SubscribersClickListener(this, item));
            holder.editText.setOnClickListener(new ChannelEditClickListener(this, position));

        } catch (Exception e) {
            Global.error(e);
        }
        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, so the caller's list becomes the
     * adapter's own. notifyDataSetChanged then makes the list view rebind its visible rows.
     */
    public void setData(List<ChannelListItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public LinearLayout layout;
        public ImageButton postButton;
        public TextView nameText;
        public TextView descText;
        public TextView subsText;
        public TextView editText;

        public View requestView;
    }

}
