/*
 * Shows channel posts as rows holding the post text and its creation date. getView reuses rows
 * through a ViewHolder tag. It takes the first ten characters of each item's create_date, parses
 * them with Global.getStrToDate, and shows the result as month/day/year in the device locale.
 */
package com.brideza.enterprise.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.ChannelPostItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChannelPostsAdapter extends BaseAdapter {
    public List<ChannelPostItem> items;
    public Activity activity;
    public LayoutInflater inflater;

    public ChannelPostsAdapter(Activity activity, List<ChannelPostItem> items) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
    }

    @Override public int getCount() {
        return items.size();
    }

    public List<ChannelPostItem> getData() {
        return items;
    }

    @Override
    public ChannelPostItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.channel_post_row, parent, false);
            holder = new ViewHolder();
            holder.descText = (TextView) convertView.findViewById(R.id.txtPostDesc);
            holder.dateText = (TextView) convertView.findViewById(R.id.txtPostDate);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {

            ChannelPostItem item = items.get(position);

            holder.descText.setText(item.getDescription());

            // Only the first ten characters are parsed, so any time part is dropped. A create_date
            // shorter than ten characters throws StringIndexOutOfBoundsException, which the catch
            // logs, and the date view keeps whatever it held before.
            Date createDate = Global.getStrToDate(item.getCreate_date().substring(0, 10));
            // MM and dd pad month and day to two digits and yyyy gives the full year.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            holder.dateText.setText(sdf.format(createDate));

        } catch (Exception e) {
            Global.error(e);
        }
        return convertView;
    }

    /**
     * Replaces the list reference and asks the list view to redraw, so later changes the caller
     * makes to this list show up on the next refresh.
     */
    public void setData(List<ChannelPostItem> contacts) {
        this.items = contacts;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        public TextView descText;
        public TextView dateText;
    }

}
