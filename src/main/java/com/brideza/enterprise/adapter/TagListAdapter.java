/*
 * Lists contact tags, each with a member count, a name and a description built from that count.
 * getView inflates tag_list_row only when no recycled view is offered and keeps its three
 * TextViews in a holder tag. setData replaces the list and refreshes, and getData returns the
 * current list object itself.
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
import com.brideza.enterprise.model.TagListItem;

import java.util.Collections;
import java.util.List;

public class TagListAdapter extends BaseAdapter {
	
	/**
	 * Empty by default; the constructor and setData replace it with the caller's list.
	 */
	public List<TagListItem> items = Collections.emptyList();
	public LayoutInflater inflater;
	public Activity activity;
	
	public TagListAdapter(Activity activity, List<TagListItem> objects) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
		this.items = objects;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	
	@Override
	public TagListItem getItem(int position) {
		return items.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TagViewHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.tag_list_row, parent, false);
			
			holder = new TagViewHolder();
			holder.count = (TextView)convertView.findViewById(R.id.txtMemberCount);
			holder.name = (TextView)convertView.findViewById(R.id.txtTagName);
			holder.description = (TextView)convertView.findViewById(R.id.txtTagDesc);
						
			convertView.setTag(holder);
		} else {
			holder = (TagViewHolder)convertView.getTag();
		}
		
		try {
			TagListItem item = this.items.get(position);
			
			// The item count is used twice: as the number badge, and as the format argument of the
			// _contact_s string for the description.
			holder.count.setText(String.valueOf(item.getItem_count()));
			holder.name.setText(item.getTag_name());
			holder.description.setText(String.format(activity.getString(R.string._contact_s), item.getItem_count()));

		} catch(Exception e) {
			Global.error(e);
		}
		
		return convertView;
	}
	
	public void setData(List<TagListItem> input) {
		this.items = input;
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the adapter's own list, not a copy, so changes the caller makes appear after the
	 * next refresh.
	 */
	public List<TagListItem> getData() {
		return this.items;
	}
	
	private static class TagViewHolder {
		
		public TextView count;
		public TextView name;
		public TextView description;
	}

}
