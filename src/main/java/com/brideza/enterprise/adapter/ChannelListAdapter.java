/*
 * Backs a swipeable channel list for MyChannelsFragment through the swipe library's
 * BaseSwipeAdapter, which splits row work into generateView to inflate a new row and fillValues to
 * bind an item into it. generateView wires four click handlers to the subscribers, edit, delete
 * and row areas. Each handler gets this adapter, the row's SwipeLayout and its name TextView.
 * fillValues writes the member count, name and description and refreshes the position tag on that
 * name view.
 */
package com.brideza.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.model.ChannelListItem;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

import unnamed.ChannelDeleteClickListener;
import unnamed.ChannelListDeleteListener;
import unnamed.ChannelSubscribersClickListener;
import unnamed.ChannelSwipeCloseClickListener;

public class ChannelListAdapter extends BaseSwipeAdapter {

    public Context context;
    public LayoutInflater inflater;
    public List<ChannelListItem> items;
    public MyChannelsFragment fragment;

    public ChannelListAdapter(Context context, List<ChannelListItem> items, MyChannelsFragment fragment) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
        this.fragment = fragment;
    }

    /**
     * These static accessors give code that holds only an adapter reference access to its list and
     * its owning fragment.
     */
    public static List<ChannelListItem> getItems(ChannelListAdapter adapter) {
        return adapter.items;
    }

    public static MyChannelsFragment getFragment(ChannelListAdapter adapter) {
        return adapter.fragment;
    }

    @Override
    public void fillValues(int position, View convertView) {
        try {

            TextView txt_members = convertView.findViewById(R.id.txtMemberCount);
            TextView txt_name = convertView.findViewById(R.id.txtChannelName);
            TextView txt_description = convertView.findViewById(R.id.txtChannelDesc);

            ChannelListItem item = items.get(position);

            // String.valueOf makes setText take the count as text rather than as a resource id.
            txt_members.setText(String.valueOf(item.getUser_count()));
            txt_name.setText(item.getChannel_name());
            // The position is stored as a string tag on the same TextView that the click handlers
            // receive. It is rewritten on every bind because a row is wired only once in
            // generateView yet is reused for other positions.
            txt_name.setTag(String.valueOf(position));
            txt_description.setText(item.getDescription());

        } catch (Exception e) {
            Global.error(e);
        }
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = inflater.inflate(R.layout.channel_list_row, parent, false);
        // The id comes from getSwipeLayoutResourceId, which returns the same R.id.swipe for every
        // position.
        SwipeLayout swipeLayout = view.findViewById(getSwipeLayoutResourceId(position));
        TextView textName = view.findViewById(R.id.txtChannelName);

        view.findViewById(R.id.btn_subscribers).setOnClickListener(new ChannelSubscribersClickListener(this, swipeLayout, textName));

        view.findViewById(R.id.btn_edit).setOnClickListener(new ChannelDeleteClickListener(this, swipeLayout, textName));

        view.findViewById(R.id.btn_delete).setOnClickListener(new ChannelListDeleteListener(this, swipeLayout, textName));

        view.findViewById(R.id.linear_channel_row).setOnClickListener(new ChannelSwipeCloseClickListener(this, swipeLayout, textName));

        return view;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ChannelListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public void setData(List<ChannelListItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }
}
